/*
 * Builds the views that banner ads are placed in. createBannerView adds a full-width container to
 * the activity's content. getUnifiedBannerLayoutParams gives the pixel size for a GDT unified
 * banner inside that container. The container must be created after the game view is set, so that
 * it is drawn above it.
 */
package com.dalnezo.common.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalnezo.common.conf.Constants;

/**
 * 广告视图工具类
 */
public class AdsUtil {

    /**
     * Banner容器：全宽，按gravity贴在窗口上，加在游戏视图之后，所以显示在游戏视图之上
     */
    public static FrameLayout createBannerView(Activity activity, int gravity) {
        FrameLayout bannerView = new FrameLayout(activity);
        // addContentView appends the container as another child of the content frame, so each call
        // adds one more container. WRAP_CONTENT lets its height follow the banner that is put in
        // it.
        activity.addContentView(bannerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return bannerView;
    }

    /**
     * 广点通Banner的尺寸：BANNER_WIDTH x BANNER_HEIGHT (dp)，竖屏时按屏幕宽度等比放大
     */
    public static FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity, String orientation) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Any orientation other than "portrait", null included, takes the fixed dp width in
        // pixels; at density 3 that is BANNER_WIDTH × 3.
        int width = "portrait".equals(orientation) ? dm.widthPixels
                : Math.round(Constants.DefaultConfigValue.BANNER_WIDTH * dm.density);
        // The height keeps the BANNER_WIDTH:BANNER_HEIGHT ratio, so a 1080 px portrait width gives
        // 1080 × BANNER_HEIGHT / BANNER_WIDTH, rounded.
        int height = Math.round(width * Constants.DefaultConfigValue.BANNER_HEIGHT
                / (float) Constants.DefaultConfigValue.BANNER_WIDTH);
        return new FrameLayout.LayoutParams(width, height, Gravity.CENTER_HORIZONTAL);
    }
}
