/*
 * Calls AdListener, TDInitListener and MoreAppsListener directly, as the ad SDK would, and checks
 * the TapdaqV1 message each one sends, in call order. AdListener and TDInitListener send plain
 * values. MoreAppsListener sends a JSON object with adType MORE_APPS and a message that is LOADED
 * on load, the error text on failure and empty on close.
 */
package com.landanex.TapdaqUnityPlugin.listeners;

import static org.junit.Assert.assertEquals;

import com.landanex.TapdaqUnityPlugin.PluginTest;
import com.tapdaq.sdk.common.TMAdError;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;

import java.util.Arrays;

/** The listeners kept from other versions, called as the SDK would call them. */
public class KeptListenersTest extends PluginTest {
    @Test
    public void keptListenersReachTapdaqV1() {
        AdListener ad = AdListener.getInstance();
        ad.onAdLoaded();
        ad.onAdFailedToLoad(new TMAdError("no fill"));
        new TDInitListener().didInitialise();
        MoreAppsListener moreApps = new MoreAppsListener();
        moreApps.didLoad();
        moreApps.didFailToLoad(new TMAdError("offline"));
        moreApps.didClose();

        assertEquals(Arrays.asList(
                "TapdaqV1._onAdLoaded()",
                "TapdaqV1._onAdFailedToLoad(no fill)",
                "TapdaqV1._didLoadConfig()",
                "TapdaqV1._didLoad({\"adType\":\"MORE_APPS\",\"message\":\"LOADED\"})",
                "TapdaqV1._didFailToLoad({\"adType\":\"MORE_APPS\",\"message\":\"offline\"})",
                "TapdaqV1._didClose({\"adType\":\"MORE_APPS\",\"message\":\"\"})"),
                UnityPlayer.sentMessages);
    }
}
