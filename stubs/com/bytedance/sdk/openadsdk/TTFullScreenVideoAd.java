/*
 * Stand-in for the TT (Pangle) ad SDK (not served), part of the stand-in network of stubs/standin.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.AdNetwork;

/**
 * Once shown, reports show, completion and close.
 */
public class TTFullScreenVideoAd {

    private FullScreenVideoAdInteractionListener mListener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        mListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes ritScenes, String customScene) {
        // Completion follows show at once here; the SDK reports it when the video ends.
        AdNetwork.play(activity, () -> {
            mListener.onAdShow();
            mListener.onVideoComplete();
        }, () -> mListener.onAdClose());
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
