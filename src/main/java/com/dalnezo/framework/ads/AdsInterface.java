package com.dalnezo.framework.ads;

/**
 * 游戏调用广告统一接口类
 *
 */
public interface AdsInterface {

    /**
     * 控制banner条广告的显示
     *
     */
    void showBannerAd( String id);
    void closeBannerAd();
    /**
     * 插屏广告，主动调用
     */
    void showInterstitialAd(int adPosId);
    /**
     * 激励视频广告
     *
     */
    void showRewardVideoAd(int adPosId);
    void quit();
    /**
     * AbstractActivity answers this from GGSdk2.isShowAd(), the same flag that gates its
     * interstitial and reward video calls.
     */
    boolean isShowAdButton();
    boolean isShowShopButton();
    /**
     * 设置是否打开分享
     */
    boolean isOpenShare();
    /**
     * 支付
     *
     * @param goodsId   商品id
     * @param goodsDesc 商品描述
     */
    void pay(int goodsId, String goodsDesc);
}
