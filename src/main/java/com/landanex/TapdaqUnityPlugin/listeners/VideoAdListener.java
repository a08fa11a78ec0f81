/*
 * Forwards each ad event to the Unity object TapdaqV1 as a method named after the event, with the
 * argument video. A load failure appends four dashes and the error text, as in video----No ad for
 * placement tag level. getInstance binds the listener to the application context of
 * UnityPlayer.currentActivity, so that activity must be set before it is called.
 */
package com.landanex.TapdaqUnityPlugin.listeners;

import android.content.Context;

import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.unity3d.player.UnityPlayer;

public class VideoAdListener implements TMAdListener {
    public VideoAdListener(Context context) { this.context = context; }

    private final Context context;
    private static VideoAdListener reference = null;
    /**
     * Returns a new instance on every call; reference holds only the latest one.
     */
    public static VideoAdListener getInstance()
    {
        reference = new VideoAdListener(UnityPlayer.currentActivity.getApplicationContext());
        return reference;
    }

    @Override
    public void onAdClosed() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdClosed","video");
    }

    @Override
    public void onAdFailedToLoad(TMAdError tmAdError) {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdFailedToLoad","video----"+tmAdError.getErrorMessage());
    }

    @Override
    public void onAdClick() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdClick","video");
    }

    @Override
    public void onAdOpened() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdOpened","video");
    }

    @Override
    public void onAdLoaded() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdLoaded","video");
    }
}
