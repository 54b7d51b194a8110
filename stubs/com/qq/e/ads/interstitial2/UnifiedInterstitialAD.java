/*
 * Stand-in for the GDT ad SDK (not served), part of the stand-in network of stubs/standin.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;

import com.qq.e.comm.util.AdError;

import java.util.Map;

import standin.AdNetwork;

/**
 * Loads (onADReceive), shows in a dialog, and reports its close when the dialog is dismissed.
 */
public class UnifiedInterstitialAD {

    private final Activity mActivity;
    private final String mPosId;
    private final UnifiedInterstitialADListener mListener;
    private UnifiedInterstitialMediaListener mMediaListener;
    private Dialog mDialog;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        mActivity = activity;
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD() {
        AdNetwork.answer(() -> mListener.onNoAD(AdError.noFill(mPosId)), mListener::onADReceive);
    }

    public void show() {
        mDialog = AdNetwork.showDialog(mActivity, AdNetwork.placeholder(mActivity, "GDT AD", AdNetwork.INTERSTITIAL_COLOR), () -> {
            // Video completion is reported at close here, whatever was played; GDT reports it when
            // the video ends.
            if (mMediaListener != null) {
                mMediaListener.onVideoComplete();
            }
            mListener.onADClosed();
        });
        mListener.onADOpened();
        mListener.onADExposure();
        if (mMediaListener != null) {
            mMediaListener.onVideoStart();
        }
    }

    public void close() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * The stand-in holds nothing to release.
     */
    public void destroy() {
    }

    /**
     * A stand-in ad carries no extra information.
     */
    public Map<String, Object> getExt() {
        return null;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        mMediaListener = mediaListener;
    }
}
