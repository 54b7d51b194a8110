/*
 * Keeps boolean switches in one private SharedPreferences file, behind a process-wide singleton,
 * so they outlive a restart. init must run first, because getInstance returns null until it has.
 */
package com.dalnezo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置存储，保存在应用的SharedPreferences中，下次启动时仍可读取
 */
public class SettingSp {

    private static SettingSp mInstance;

    private final SharedPreferences mSp;

    private SettingSp(Context context) {
        mSp = context.getSharedPreferences("setting_sp", Context.MODE_PRIVATE);
    }

    /**
     * Called once from GameApplication.onCreate, before any activity reads a value.
     */
    public static void init(Context context) {
        // The application context is kept so that the singleton holds no activity. A second init
        // replaces the instance.
        mInstance = new SettingSp(context.getApplicationContext());
    }

    public static SettingSp getInstance() {
        return mInstance;
    }

    /**
     * A key never saved reads false.
     */
    public boolean getBooleanValue(String key) {
        return mSp.getBoolean(key, false);
    }

    public void setBooleanValue(String key, boolean value) {
        // apply writes to disk in the background, while reads in this process see the new value at
        // once.
        mSp.edit().putBoolean(key, value).apply();
    }
}
