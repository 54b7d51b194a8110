/*
 * Stand-in for the GDT ad SDK (not served), part of the stand-in network of stubs/standin.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import standin.AdNetwork;

/**
 * A placeholder banner; it loads again every refresh interval until destroyed.
 */
public class UnifiedBannerView extends FrameLayout {

    private final String mPosId;
    private final UnifiedBannerADListener mListener;
    private int mRefreshSeconds;
    private final Runnable mRefresh = this::loadAD;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        mPosId = posId;
        mListener = listener;
        addView(AdNetwork.placeholder(activity, "GDT AD", AdNetwork.BANNER_COLOR));
    }

    public void setRefresh(int refreshSeconds) {
        mRefreshSeconds = refreshSeconds;
    }

    public void loadAD() {
        AdNetwork.answer(() -> mListener.onNoAD(AdError.noFill(mPosId)), () -> {
            mListener.onADReceive();
            mListener.onADExposure();
        });
        removeCallbacks(mRefresh);
        if (mRefreshSeconds > 0) {
            postDelayed(mRefresh, mRefreshSeconds * 1000L);
        }
    }

    public void destroy() {
        removeCallbacks(mRefresh);
    }
}
