/*
 * Forwards the ad SDK's availability callback to Unity by sending `_onAvailable` to the game
 * object named TapdaqV1, with the numeric ad type turned into its string form by
 * TMAdType.getString.
 */
package com.landanex.TapdaqUnityPlugin.listeners;

import android.content.Context;

import com.tapdaq.sdk.common.TMAdType;
import com.tapdaq.sdk.listeners.TMAdAvailabilityListener;
import com.unity3d.player.UnityPlayer;

public class AdAvailabilityListener implements TMAdAvailabilityListener {
    public AdAvailabilityListener(Context context) {
        this.context = context;
    }

    private final Context context;
    private static AdAvailabilityListener reference = null;

    public static AdAvailabilityListener getInstance() {
        // Reads UnityPlayer.currentActivity at call time, so it must already be set; each call
        // builds a new listener and overwrites reference.
        reference = new AdAvailabilityListener(UnityPlayer.currentActivity.getApplicationContext());
        return reference;
    }

    public void onAvailable(int adType) {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_onAvailable",TMAdType.getString(adType));
    }
}
