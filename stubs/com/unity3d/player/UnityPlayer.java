// Stand-in for Unity's player class: Unity can't run here. It keeps the activity that Unity
// runs in, and each message sent to the game's objects, in order, where the example and the
// tests read it.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Only records and logs messages; Unity's delivers them to game objects.
 */
public class UnityPlayer {
    public static Activity currentActivity;

    /** Each message as "object.method(message)", in the order it was sent. */
    public static final List<String> sentMessages = new ArrayList<String>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String sent = gameObject + "." + method + "(" + message + ")";
        sentMessages.add(sent);
        Log.i("Unity", sent);
    }
}
