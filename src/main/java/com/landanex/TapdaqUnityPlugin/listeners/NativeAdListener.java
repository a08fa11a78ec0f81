/*
 * Sends native ad events from the ad SDK on to Unity. Each callback targets the TapdaqV1 game
 * object with the matching underscore-prefixed method and the argument "native". That tag is the
 * only thing distinguishing these events from the other listeners' identically named messages.
 */
package com.landanex.TapdaqUnityPlugin.listeners;

import android.content.Context;

import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.unity3d.player.UnityPlayer;

public class NativeAdListener implements TMAdListener  {
    public NativeAdListener(Context context) { this.context = context; }

    private final Context context;
    private static NativeAdListener reference = null;
    public static NativeAdListener getInstance()
    {
        // Depends on UnityPlayer.currentActivity being set when called; a new instance is created
        // and stored in reference each time.
        reference = new NativeAdListener(UnityPlayer.currentActivity.getApplicationContext());
        return reference;
    }

    @Override
    public void onAdClosed() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdClosed","native");
    }

    @Override
    public void onAdFailedToLoad(TMAdError tmAdError) {
        // The message is "native----" plus the SDK error, for example "native----No fill"; the
        // receiver splits at the dashes.
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdFailedToLoad","native----"+tmAdError.getErrorMessage());
    }

    @Override
    public void onAdClick() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdClick","native");
    }

    @Override
    public void onAdOpened() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdOpened","native");
    }

    @Override
    public void onAdLoaded() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdLoaded","native");
    }
}
