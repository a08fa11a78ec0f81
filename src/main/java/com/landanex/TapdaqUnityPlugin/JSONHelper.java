/*
 * Wraps JSONObject.put for string values so that callers need no try block. It is static and keeps
 * no state.
 */
package com.landanex.TapdaqUnityPlugin;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONHelper {

    /**
     * Puts value under key. A JSONException is only logged, and the object is left without the
     * key.
     */
    public static void AddValue(final JSONObject jsonObj, final String key, final String value)
    {
        try
        {
            jsonObj.put(key, value);
        }
        catch (JSONException e)
        {
            Log.w("Tapdaq Unity", String.format("Unable to add %s to JSON: %s", key, e.getLocalizedMessage()));
        }
    }
}
