/*
 * Forwards more-apps ad events from the Tapdaq SDK to the Unity object "TapdaqV1", calling one
 * Unity method per event. Each callback goes through SendJsonToUnity, which wraps the protected
 * typeString and a message in a JSON object.
 */
package com.landanex.TapdaqUnityPlugin.listeners;

import com.landanex.TapdaqUnityPlugin.JSONHelper;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.moreapps.TMMoreAppsListener;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class MoreAppsListener extends TMMoreAppsListener {
    protected String typeString = "MORE_APPS";

    /**
     * listener names the Unity method to call, and the payload looks like
     * {"adType":"MORE_APPS","message":"LOADED"}.
     */
    protected void SendJsonToUnity(String listener, String message) {

        // Define JSON vars
        final JSONObject jsonObj = new JSONObject();
        JSONHelper.AddValue(jsonObj, "adType", typeString);
        JSONHelper.AddValue(jsonObj, "message", message);

        UnityPlayer.UnitySendMessage("TapdaqV1", listener, jsonObj.toString());

    }


    @Override
    public void didClose() {
        SendJsonToUnity("_didClose", "");
    }

    @Override
    public void didFailToLoad(TMAdError error) {
        SendJsonToUnity("_didFailToLoad", error.getErrorMessage());
    }

    @Override
    public void willDisplay() {
        SendJsonToUnity("_willDisplay", "");
    }

    @Override
    public void didDisplay() {
        SendJsonToUnity("_didDisplay", "");
    }

    @Override
    public void didLoad() {
        SendJsonToUnity("_didLoad", "LOADED");
    }
}
