/*
 * Base screen that implements the game-facing ad interface by rotating between two sets of
 * abstract show hooks, Tt and Gdt, leaving loading and display to subclasses. Both show methods
 * first check GGSdk2's isShowAd flag and do nothing when it is false. Rotation state lives in
 * static counters and load flags, so it is shared by every instance of every subclass; nothing in
 * this class sets the two load flags.
 */
package com.dalnezo.framework.ads.activity;

import android.app.Activity;

import com.gamemeng.sdk.GGSdk2;
import com.gamesdk.common.utils.DebugUtil;
import com.dalnezo.framework.ads.AdsInterface;

/**
 * 广告组相关的封装模块
 *
 */
public abstract class AbstractActivity extends Activity implements AdsInterface{
    /**
     * 保存激励视频广告显示的index
     */
    protected static int rewardVideoAdShowIndex=1;
    /**
     * 保存加载广点通激励视频广告是否成功标志
     */
    protected static boolean gdtRewardVideoLoadSuccess=false;
    /**
     * 插屏分段数
     */
    protected static int divideCount=1;
    //控制插屏穿插两次
    protected static int interstitialDivideCount=0;
    //控制插屏是否加载成功
    protected static boolean gdtInterstitialLoadSuccess=false;
    //控制全屏广告穿插
    protected static int fullScreenDivideCount=0;
    //保存激励次数
    protected static int rewardVideoDivideCount=0;
    /**
     * Hooks each subclass supplies; the show paths here only pass index 1 to the indexed ones, and
     * the preload hooks are not called from this class.
     */
    protected abstract void onShowTtRewardVideoAd(int index);
    protected abstract void onShowGdtRewardVideoAd(int index);
    protected abstract void onShowTtFullScreenVideoAd();
    protected abstract void onShowGdtFullScreenVideoAd();
    protected abstract void onShowTtInterstitialAd(int index);
    protected abstract void onShowGdtInterstitialAd(int index);
    protected abstract void preloadedInterstitialAd(int index);
    protected abstract void preloadedBannerAd();
    protected abstract void preloadedGdtRewardVideoAd(int index);
    /**
     * Rotation: divideCount starts at 1, so calls 1 and 2 show interstitials and every third call
     * (3, 6, 9) shows a full-screen video, alternating TT then GDT. The counters are static, so
     * the rotation carries across instances.
     */
    @Override
    public void showInterstitialAd(int adPosId) {
        DebugUtil.e("AbstractActivity", "展示插屏：adPosId="+adPosId);
        if(GGSdk2.getInstance().isShowAd()) {
           if(divideCount%3==0){
               //展示全屏视频
               if(fullScreenDivideCount%2==0){
                   //穿山甲全屏
                   onShowTtFullScreenVideoAd();
               }else{
                   //广点通全屏视频
                   onShowGdtFullScreenVideoAd();
               }
               fullScreenDivideCount++;
           }else {
               // Only interstitial calls advance interstitialDivideCount, so calls 1, 2, 4 and 5
               // of the rotation use counts 0, 1, 2, 3: Tt, then Gdt or Tt, Tt, then Gdt or Tt.
               if(interstitialDivideCount%2==0){
                   onShowTtInterstitialAd(1);
               }else{
                   // When the Gdt interstitial has not loaded, the odd turn falls back to Tt but
                   // the counter still advances, so the next turn is Tt again.
                   if(gdtInterstitialLoadSuccess){
                       //展示广点通插屏
                       onShowGdtInterstitialAd(1);
                   }else{
                       onShowTtInterstitialAd(1);
                   }
               }
               interstitialDivideCount++;
           }
            // divideCount advances only when ads are enabled, so calls made while isShowAd is
            // false do not move the three-step cycle.
            divideCount++;
        }
    }
    /**
     * 调起激励视频
     */
    @Override
    public void showRewardVideoAd(int adPosId) {
        DebugUtil.e("AbstractActivity", "展示激励视频：adPosId="+adPosId);
        if (GGSdk2.getInstance().isShowAd()){
            // adPosId is kept in the static field, while the hook itself always receives 1.
            rewardVideoAdShowIndex=adPosId;
            // Even counts show Tt and odd counts show Gdt if loaded, else Tt; with
            // gdtRewardVideoLoadSuccess false every call ends up on Tt.
            if(rewardVideoDivideCount%2==0){
                //展示穿山甲激励
                onShowTtRewardVideoAd(1);
            }else{
                //展示广点通激励
                if(gdtRewardVideoLoadSuccess){
                    onShowGdtRewardVideoAd(1);
                }else{
                    onShowTtRewardVideoAd(1);
                }
            }
            rewardVideoDivideCount++;
        }
    }

    @Override
    public void pay(int goodsId, String goodsDesc){

    }
    @Override
    public boolean isShowShopButton(){
        return false;
    }
    @Override
    public boolean isShowAdButton() {
        DebugUtil.e("AbstractActivity", "isShowAdButton="+GGSdk2.getInstance().isShowAd());
        // Uses the same isShowAd gate that the show methods check, so the button and the ads
        // agree.
        return GGSdk2.getInstance().isShowAd();
    }
    @Override
    public boolean isOpenShare(){
        return false;
    }

}
