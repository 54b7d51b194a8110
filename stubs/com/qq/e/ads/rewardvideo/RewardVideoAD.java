/*
 * Stand-in for the GDT ad SDK (not served), part of the stand-in network of stubs/standin.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

import standin.AdNetwork;

/**
 * A loaded ad expires VALID_MS after its load, in SystemClock.elapsedRealtime() time; once shown it
 * reports show, exposure, reward, completion and close.
 */
public class RewardVideoAD {

    private static final long VALID_MS = 30 * 60 * 1000;

    private final Context mContext;
    private final String mPosId;
    private final RewardVideoADListener mListener;
    private long mExpireTimestamp;
    private boolean mHasShown;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        mContext = context;
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD() {
        AdNetwork.answer(() -> mListener.onError(AdError.noFill(mPosId)), () -> {
            mExpireTimestamp = SystemClock.elapsedRealtime() + VALID_MS;
            mListener.onADLoad();
            mListener.onVideoCached();
        });
    }

    public long getExpireTimestamp() {
        return mExpireTimestamp;
    }

    public boolean hasShown() {
        return mHasShown;
    }

    public void showAD() {
        mHasShown = true;
        // All these callbacks come at once here; GDT reports reward and completion as the video
        // plays.
        AdNetwork.play(mContext, () -> {
            mListener.onADShow();
            mListener.onADExpose();
            mListener.onReward();
            mListener.onVideoComplete();
        }, mListener::onADClose);
    }
}
