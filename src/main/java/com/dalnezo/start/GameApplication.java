package com.dalnezo.start;

import android.app.Application;

import com.dalnezo.common.utils.SettingSp;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SettingSp.init(this);
    }
}
