/*
 * Tells the Unity object "TapdaqV1" that SDK initialisation finished, by calling "_didLoadConfig"
 * with an empty message.
 */
package com.landanex.TapdaqUnityPlugin.listeners;

import com.tapdaq.sdk.listeners.TMInitListener;
import com.unity3d.player.UnityPlayer;

public class TDInitListener extends TMInitListener {
    @Override
    public void didInitialise() {
        UnityPlayer.UnitySendMessage("TapdaqV1", "_didLoadConfig", "");
    }
}
