/*
 * Stand-in for the TT (Pangle) ad SDK (not served), part of the stand-in network of stubs/standin.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import standin.AdNetwork;

/**
 * The splash view shows, then its countdown ends with onAdTimeOver; a tap on it skips.
 */
public class TTSplashAd {

    private static final long COUNTDOWN_MS = 5000;

    private final View mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AdInteractionListener mListener;
    private final Runnable mTimeOver = this::timeOver;

    TTSplashAd(Context context) {
        mView = AdNetwork.placeholder(context, "TT AD  跳过", AdNetwork.SPLASH_COLOR);
        // Any tap on the view skips here; in the Pangle SDK a tap on the ad reports onAdClicked
        // and only its skip control skips.
        mView.setOnClickListener(v -> {
            mHandler.removeCallbacks(mTimeOver);
            mListener.onAdSkip();
        });
    }

    private void timeOver() {
        // the countdown runs only while the view is shown
        if (mView.isAttachedToWindow()) {
            mListener.onAdTimeOver();
        }
    }

    public View getSplashView() {
        return mView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
        mHandler.post(() -> listener.onAdShow(mView, getInteractionType()));
        mHandler.postDelayed(mTimeOver, COUNTDOWN_MS);
    }

    /**
     * A plain ad, not one of the download type.
     */
    public int getInteractionType() {
        return 0;
    }

    /**
     * A plain ad has nothing to download.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
