/*
 * Bridges banner ad events from the ad SDK into Unity. Each callback sends the TapdaqV1 game
 * object a method name matching the callback, with "banner" as the argument. The other typed
 * listeners use the same method names, so this argument is what lets the Unity side tell which ad
 * kind fired.
 */
package com.landanex.TapdaqUnityPlugin.listeners;

import android.content.Context;

import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.unity3d.player.UnityPlayer;

public class BannerAdListener implements TMAdListener {
    public BannerAdListener(Context context) { this.context = context; }

    private final Context context;
    private static BannerAdListener reference = null;
    public static BannerAdListener getInstance()
    {
        // UnityPlayer.currentActivity must be non-null here; a fresh listener is built on every
        // call rather than reusing reference.
        reference = new BannerAdListener(UnityPlayer.currentActivity.getApplicationContext());
        return reference;
    }

    @Override
    public void onAdClosed() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdClosed","banner");
    }

    @Override
    public void onAdFailedToLoad(TMAdError tmAdError) {
        // The failure text is "banner----" followed by the SDK message, so "No fill" arrives as
        // "banner----No fill" and the kind can be split off at the dashes.
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdFailedToLoad","banner----"+tmAdError.getErrorMessage());
    }

    @Override
    public void onAdClick() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdClick","banner");
    }

    @Override
    public void onAdOpened() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdOpened","banner");
    }

    @Override
    public void onAdLoaded() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdLoaded","banner");
    }
}
