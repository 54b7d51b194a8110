/*
 * Stand-in for the TT (Pangle) ad SDK (not served), part of the stand-in network of stubs/standin.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.AdNetwork;

/**
 * Each load answers its listener on the main thread: with an ad, or with onError under ads.noFill.
 */
public class TTAdNative {

    private static final int NO_FILL = 20001;

    private final Context mContext;

    /**
     * In the Pangle SDK, TTAdNative is an interface obtained only from TTAdManager.createAdNative;
     * this stub is a class built straight from a context.
     */
    TTAdNative(Context context) {
        mContext = context;
    }

    private void answer(AdSlot adSlot, ErrorListener listener, Runnable fill) {
        AdNetwork.answer(() -> listener.onError(NO_FILL, "no ad to fill for " + adSlot.getCodeId()), fill);
    }

    private List<TTNativeExpressAd> expressAds(AdSlot adSlot) {
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < adSlot.getAdCount(); i++) {
            ads.add(new TTNativeExpressAd(mContext, adSlot));
        }
        return ads;
    }

    /**
     * The stand-in answers at once, so the timeout is never reached.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeOut) {
        answer(adSlot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(mContext)));
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        answer(adSlot, listener, () -> listener.onNativeExpressAdLoad(expressAds(adSlot)));
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        answer(adSlot, listener, () -> listener.onNativeExpressAdLoad(expressAds(adSlot)));
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        answer(adSlot, listener, () -> {
            // This stub reports the video as cached right after the load, whereas the Pangle SDK
            // calls onRewardVideoCached once the video has downloaded.
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        answer(adSlot, listener, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    interface ErrorListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoCached();

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }
}
