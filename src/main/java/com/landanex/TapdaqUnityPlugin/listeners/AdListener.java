/*
 * Relays generic ad lifecycle callbacks from the ad SDK to Unity. Each callback sends the TapdaqV1
 * game object a method named after itself with a leading underscore. Only the load-failure
 * callback carries data, the SDK's error message; the other four send an empty string.
 */
package com.landanex.TapdaqUnityPlugin.listeners;

import android.content.Context;

import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.unity3d.player.UnityPlayer;

public class AdListener implements TMAdListener {
    public AdListener(Context context) {
        this.context = context;
    }

    private final Context context;

    private static AdListener reference = null;

    public static AdListener getInstance() {
        // Each call creates a new listener from the current activity's application context and
        // replaces reference, so callers get a distinct instance every time.
        reference = new AdListener(UnityPlayer.currentActivity.getApplicationContext());
        return reference;
    }

    @Override
    public void onAdClosed() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdClosed", "");
    }

    @Override
    public void onAdFailedToLoad(TMAdError tmAdError) {
        // The error text reaches Unity bare, unlike the typed listeners in this package, which put
        // their ad kind and four dashes in front of it.
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdFailedToLoad", tmAdError.getErrorMessage());
    }

    @Override
    public void onAdClick() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdClick", "");
    }

    @Override
    public void onAdOpened() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdOpened", "");
    }

    @Override
    public void onAdLoaded() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAdLoaded", "");
    }

}
