/*
 * Holds the TT ad loader that the ad screens share. init records the caller's context, builds a
 * TTAdNative from the manager that TTAdManagerHolder supplies, asks for permissions, and returns
 * the loader for the caller to load ads with. Because the fields are static, getContext and the
 * loader reflect the most recent init, whichever instance reference is used.
 */
package com.dalnezo.framework.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.mobengine.extcore.tops.config.TTAdManagerHolder;

/**
 * 穿山甲广告单例
 *
 */

public class TtAds {

    private static final String TAG = TtAds.class.getSimpleName();
    /**
     * 广告管理器
     */
    private static TTAdNative mTTAdNative;
    /**
     * 上下文
     */
    private static Context mCtx = null;
    /**
     * 全屏广告加载对象
     */
    private static TTFullScreenVideoAd mttFullVideoAd;
    private static TtAds mInstance = null;

    private TtAds() {
    }

    /**
     * Creates the one instance lazily on the first call; all state lives in static fields.
     */
    public static TtAds getInstance() {
        if (null == mInstance) {
            mInstance = new TtAds();
        }
        return mInstance;
    }

    public Context getContext() {
        return mCtx;
    }

    /**
     * Saves the context and builds TTAdNative from the holder's manager. getContext returns null
     * until this has run, and each call replaces both.
     */
    public TTAdNative init(Context context) {
        //创建TTAdNative对象
        mCtx = context;
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        // The loader is built from the context passed to this call, so after a later init the
        // earlier returned loader still belongs to the earlier context.
        mTTAdNative = ttAdManager.createAdNative(context);
        //申请部分权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
        return mTTAdNative;
    }

}
