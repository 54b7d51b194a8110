/*
 * Prepares the settings singleton once per process, since Android creates the Application before
 * any of its activities.
 */
package com.dalnezo.start;

import android.app.Application;

import com.dalnezo.common.utils.SettingSp;

/**
 * Hands SettingSp the app's context at start, before any activity reads it.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SettingSp.init(this);
    }
}
