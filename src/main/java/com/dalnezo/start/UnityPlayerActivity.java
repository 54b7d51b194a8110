/*
 * The game screen. It only supplies the Unity view and keeps it in mUnityPlayer; the banner,
 * interstitial, reward and quit calls it answers are all inherited from MainActivity.
 */
package com.dalnezo.start;

import android.os.Bundle;

import com.dalnezo.framework.ads.activity.MainActivity;
import com.unity3d.player.UnityPlayer;

/**
 * 游戏界面：Unity游戏视图，其上是MainActivity的广告框架
 */
public class UnityPlayerActivity extends MainActivity {

    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The game view is set first, so that the banner container MainActivity adds lies over it.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        super.onCreate(savedInstanceState);
    }
}
