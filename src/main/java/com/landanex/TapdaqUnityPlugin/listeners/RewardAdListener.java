/*
 * Bridges rewarded-ad callbacks from the ad SDK into Unity, sending each to the TapdaqV1 game
 * object under a method named after the callback. Besides the shared lifecycle events, it forwards
 * reward outcomes: completion, engagement, limit reached, rejection, user decline and
 * verification. Every message except verification carries "reward". The two failure callbacks
 * append the SDK error text after four dashes.
 */
package com.landanex.TapdaqUnityPlugin.listeners;

import android.content.Context;

import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMRewardAdListener;
import com.unity3d.player.UnityPlayer;

public  class RewardAdListener implements TMRewardAdListener {
    public RewardAdListener(Context context) { this.context = context; }

    private final Context context;
    private static RewardAdListener reference = null;
    public static RewardAdListener getInstance()
    {
        // Builds a new listener from the current activity's application context on each call, so
        // UnityPlayer.currentActivity must be set first.
        reference = new RewardAdListener(UnityPlayer.currentActivity.getApplicationContext());
        return reference;
    }

    public void onAdClosed() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdClosed","reward");
    }

    public void onAdFailedToLoad(TMAdError tmAdError) {
        // Both this and onFailed use the "reward----" prefix, but they reach different Unity
        // methods: _onAdFailedToLoad versus _onFailed.
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdFailedToLoad","reward----"+tmAdError.getErrorMessage());
    }

    public void onAdClick() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdClick","reward");
    }

    public void onAdOpened() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdOpened","reward");
    }

    public void onAdLoaded() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdLoaded","reward");
    }

    public void onComplete() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onComplete","reward");
    }

    public void onEngagement() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onEngagement","reward");
    }

    public void onLimitReached() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onLimitReached","reward");
    }

    public void onRejected() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onRejected","reward");
    }

    public void onFailed(TMAdError tmAdError) {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onFailed","reward----"+tmAdError.getErrorMessage());
    }

    public void onUserDeclined() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onUserDeclined","reward");
    }

    public void onVerified(String location, String reward, Double value) {
        // Joins the three values with "||" and no ad-kind tag. Concatenation turns a null argument
        // into "null" and a Double of 5.0 into "5.0", so location "main" and reward "coins" arrive
        // as "main||coins||5.0".
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onVerified",location+"||"+reward+"||"+value);
    }


}
