/*
 * Stand-in for the Unity engine's player (not served): the game view is a plain placeholder, and a
 * message sent to the game is logged under the tag "Unity".
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(0xFF1B5E20);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Only logged here; Unity calls the named method on the named GameObject.
        Log.i("Unity", gameObject + " " + method + " " + message);
    }
}
