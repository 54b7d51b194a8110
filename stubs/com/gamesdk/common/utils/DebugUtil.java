/*
 * Stand-in for the game SDK's logger (not served): logs through android.util.Log.
 */
package com.gamesdk.common.utils;

import android.util.Log;

public class DebugUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
