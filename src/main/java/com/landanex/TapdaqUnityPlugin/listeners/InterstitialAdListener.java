/*
 * Passes interstitial ad events from the ad SDK to Unity. Every callback calls the matching
 * underscore-prefixed method on the TapdaqV1 game object and tags it "interstitial". Unity can
 * then route it apart from banner, native and reward events that arrive under the same method
 * names.
 */
package com.landanex.TapdaqUnityPlugin.listeners;

import android.content.Context;

import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.unity3d.player.UnityPlayer;

public class InterstitialAdListener implements TMAdListener {
    public InterstitialAdListener(Context context) { this.context = context; }

    private final Context context;
    private static InterstitialAdListener reference = null;
    public static InterstitialAdListener getInstance()
    {
        // Needs a live UnityPlayer.currentActivity; it returns a new listener each time and
        // overwrites the static reference.
        reference = new InterstitialAdListener(UnityPlayer.currentActivity.getApplicationContext());
        return reference;
    }

    @Override
    public void onAdClosed() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdClosed","interstitial");
    }

    @Override
    public void onAdFailedToLoad(TMAdError tmAdError) {
        // Prefixes the SDK error with "interstitial----", giving for example "interstitial----No
        // fill", so the receiver can separate kind from message.
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdFailedToLoad","interstitial----"+tmAdError.getErrorMessage());
    }

    @Override
    public void onAdClick() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdClick","interstitial");
    }

    @Override
    public void onAdOpened() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdOpened","interstitial");
    }

    @Override
    public void onAdLoaded() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdLoaded","interstitial");
    }
}
