// Stand-in for the ad SDK's log: the ad SDK can't be had here. It logs through android.util.Log
// at or above the level set.
package com.tapdaq.sdk.helpers;

import android.util.Log;

public class TLog {
    private static TLogLevel level = TLogLevel.ERROR;

    public static void setLoggingLevel(TLogLevel loggingLevel) {
        level = loggingLevel;
    }

    public static void debug(String message) {
        if (level.compareTo(TLogLevel.DEBUG) <= 0) {
            Log.d("Tapdaq", message);
        }
    }
}
