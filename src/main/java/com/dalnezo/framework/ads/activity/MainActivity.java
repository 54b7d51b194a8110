/*
 * Loads, caches and shows banner, interstitial, full-screen video and rewarded video ads from two
 * SDKs, the GDT one (com.qq.e) and the TT one (com.bytedance), and reports reward outcomes to
 * Unity by sending messages to its SDKManager object. onCreate starts the GDT interstitial,
 * full-screen and reward loads and obtains mTTAdNative only when GGSdk2 reports that ads are on.
 * initAds then schedules the TT preloads one second later on a Timer thread, and each of them hops
 * back to the UI thread. The show methods run on the UI thread and use up the cached ad, and each
 * format's close callback requests the next one, so about one ad per format stays ready. Banners
 * alternate between GDT and TT through a static counter, and both draw into the same
 * bannerContainer.
 */
package com.dalnezo.framework.ads.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.gamemeng.sdk.GGSdk2;
import com.gamesdk.common.utils.DebugUtil;
import com.mobengine.extcore.tops.dialog.DislikeDialog;
import com.mobengine.extcore.tops.utils.TToast;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.dalnezo.common.conf.Constants;
import com.dalnezo.common.utils.AdsUtil;
import com.dalnezo.common.utils.SettingSp;
import com.dalnezo.framework.ads.TtAds;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AbstractActivity {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Static, so the even/odd alternation in showBannerAd carries over to a new instance of the
     * activity. Even values pick GDT and odd values pick TT, and starting at 0 makes the first
     * banner a GDT one. When the count wraps from Integer.MAX_VALUE (odd, TT) to MIN_VALUE (even,
     * GDT), the alternation still holds, because a negative odd value gives -1 for % 2, which is
     * not 0.
     */
    protected static int bannerDivideCount = 0;

    /**
     * Self reference set in onCreate and read by every runOnUiThread call and SDK constructor
     * below; the quit dialog sets it to null just before the process exits.
     */
    public MainActivity mActivity;

    /**
     * Latest TT interstitial from loadInteractionExpressAd1; onRenderSuccess shows it through this
     * field, and onDestroy destroys it.
     */
    private TTNativeExpressAd mTTInteractionAd1;
    /**
     * Milliseconds at which render() was called, so the render callbacks can log how long
     * rendering took.
     */
    private long interactionStartTime1 = 0;
    /**
     * Set on the first download-progress callback of the TT interstitial so the message is logged
     * once; nothing in this class resets it.
     */
    private boolean mInteractionHasShowDownloadActive1 = false; //避免重复弹出下载框

    /**
     * Bottom-anchored container from AdsUtil that holds whichever banner is showing, whether the
     * GDT bv or the rendered TT view.
     */
    private FrameLayout bannerContainer;
    /**
     * Replaced on every GDT banner show by getBanner, which destroys the previous view first.
     */
    private UnifiedBannerView bv;//广点通条幅广告视图
    /**
     * Load-to-render timing base for the TT banner, set just before render() in
     * loadBannerExpressAd.
     */
    private long bannerStartTime = 0;
    private boolean mBannerHasShowDownloadActive = false; //避免重复弹出下载框

    private InterstitialAD mInterstitialAD;
    private RewardVideoAD mRewardVideoAD;
    private UnifiedInterstitialAD mUnifiedInterstitialAD;
    private UnifiedInterstitialAD unifiedInterstitialFullScreenAD;
    /**
     * Static flags shared by every instance. rewardVideoADLoaded gates onShowGdtRewardVideoAd, and
     * videoCached is set by both the reward and the interstitial listeners.
     */
    private static boolean InterstitialADLoaded;
    /**
     * True from onADLoad until the next preloadedGdtRewardVideoAd resets it, which happens before
     * the replacement ad's loadAD.
     */
    private static boolean rewardVideoADLoaded;
    private static boolean videoCached;

    private static Map<Integer, Integer> preloadedUnifiedInterstitialADMaps;

    /**
     * Loaded TT reward ads keyed by position. A shown entry is set back to null, so a position
     * holds at most one unshown ad and each ad is shown once.
     */
    private Map<Integer, TTRewardVideoAd> mRewardVideoAdMaps;
    /**
     * Position-to-code-id table for TT reward ads; initAds fills in only position 1.
     */
    private Map<Integer, String> mRewardVideoAdPosMaps;
    /**
     * Loaded TT full-screen ad, or null when none is waiting; it is cleared as it is shown so the
     * same ad is never shown twice.
     */
    private TTFullScreenVideoAd mttFullVideoAd;

    @SuppressLint("UseSparseArrays")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;

        // Created before any ad work, because the GDT banner, the TT banner and the dislike
        // callbacks all add to or clear this container.
        bannerContainer = AdsUtil.createBannerView(mActivity, Gravity.BOTTOM);

        //埋点log日志信息
        UMGameAgent.init(this);
        UMConfigure.setLogEnabled(false);

        preloadedUnifiedInterstitialADMaps = new HashMap<>();

        // The GDT loads and the TT SDK setup depend on this check; when it is false, none of the
        // ads below is requested and mTTAdNative stays null.
        if (GGSdk2.getInstance().isShowAd()) {
            // 加载插屏2.0广告
            getUnifiedInterstitialAD().loadAD();
            // 加载插屏全屏视频2.0广告
            getUnifiedInterstitialFullScreenAD().loadAD();
            // 加载激励视频广告
            preloadedGdtRewardVideoAd(1);

            // Every TT load calls through this field, so it has to be assigned before them. The TT
            // loads in initAds run one second later and check isShowAd again first.
            mTTAdNative = TtAds.getInstance().init(this);
        }

        // Runs even with ads off, so the TT position map always exists and the IS_SHOW_AD setting
        // is always written.
        initAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟埋点
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟埋点
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The GDT interstitials and banner are destroyed and their fields cleared, and the
        // container loses its views.
        if (mUnifiedInterstitialAD != null) {
            mUnifiedInterstitialAD.destroy();
            mUnifiedInterstitialAD = null;
        }
        if (unifiedInterstitialFullScreenAD != null) {
            unifiedInterstitialFullScreenAD.destroy();
            unifiedInterstitialFullScreenAD = null;
        }

        if (bv != null) {
            bv.destroy();
            bv = null;
        }

        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }

        // The TT interstitial and banner are released through their own destroy calls after the
        // GDT objects.
        if (mTTInteractionAd1 != null) {
            mTTInteractionAd1.destroy();
        }
        if (mTTBannerAd != null) {
            mTTBannerAd.destroy();
        }
    }

    /**
     * 预加载Banner广告
     */
    @Override
    protected void preloadedBannerAd() {
    }

    /**
     * 预加载插屏广告位
     */
    @Override
    protected void preloadedInterstitialAd(int adPosId) {
    }

    /**
     * 预加载激励视频广告位
     *
     * @param adPosId
     */
    @Override
    protected void preloadedGdtRewardVideoAd(int adPosId) {
        DebugUtil.e(TAG, "预加载激励视频广告位");

        // Posted to the UI thread because it is called from onCreate and from SDK callbacks alike,
        // and the ad is built against the activity.
        mActivity.runOnUiThread(() -> {
            mRewardVideoAD = new RewardVideoAD(mActivity, Constants.AdsGdtParam.APPID, Constants.AdsGdtParam.REWARD_VIDEO_AD_POS_ID_SUPPORT_H, new RewardVideoADListener() {

                @Override
                public void onADLoad() {
                    // Sets both the static flag read by onShowGdtRewardVideoAd and the inherited
                    // gdtRewardVideoLoadSuccess.
                    rewardVideoADLoaded = true;
                    gdtRewardVideoLoadSuccess = true;
                    // getExpireTimestamp is on the elapsedRealtime clock, so the remaining time is
                    // added to the wall clock for the log. For example, with now = 1,000,000 ms,
                    // elapsed = 50,000 and expire = 3,650,000, 3,600,000 ms (one hour) is left,
                    // and the date printed is 4,600,000.
                    String msg = "视频广告加载成功，可在此回调后进行广告展示 ! " + "expireTime = " +
                            (new Date(System.currentTimeMillis() + mRewardVideoAD.getExpireTimestamp() - SystemClock.elapsedRealtime()));
                    DebugUtil.e(TAG, msg);
                }

                @Override
                public void onVideoCached() {
                    videoCached = true;
                    DebugUtil.e(TAG, "视频素材缓存成功，可在此回调后进行广告展示");
                }

                @Override
                public void onADShow() {
                    DebugUtil.e(TAG, "激励视频广告页面展示");
                }

                @Override
                public void onADExpose() {
                    DebugUtil.e(TAG, "激励视频广告曝光");
                }

                @Override
                public void onReward() {
                    DebugUtil.e(TAG, "激励视频触发激励（观看视频大于一定时长或者视频播放完毕）");

                    // The reward signal for GDT: Unity's SDKManager gets OnShowVideoSuccessed as
                    // soon as the SDK grants the reward, not at close.
                    UnityPlayer.UnitySendMessage("SDKManager", "OnShowVideoSuccessed", "");
                }

                @Override
                public void onADClick() {
                    DebugUtil.e(TAG, "激励视频广告被点击");
                }

                @Override
                public void onVideoComplete() {
                    DebugUtil.e(TAG, "激励视频播放完毕");
                    // The next reward ad is requested as soon as playback completes, before the
                    // close (a video closed earlier requests it on close). mRewardVideoAD is
                    // replaced at that point, so later checks see the new ad with loaded and
                    // cached reset to false.
                    preloadedGdtRewardVideoAd(1);
                }

                @Override
                public void onADClose() {
                    DebugUtil.e(TAG, "激励视频广告被关闭");
                    // Closed before playback completed: the shown ad is still in place, so the
                    // next one is requested here.
                    if (mRewardVideoAD.hasShown()) {
                        preloadedGdtRewardVideoAd(1);
                    }
                }

                @Override
                public void onError(AdError adError) {
                    // Any error reported to this listener, including one from loadAD, clears the
                    // inherited flag and sends OnShowVideoFailed, so a failed preload also reaches
                    // Unity as a failure.
                    gdtRewardVideoLoadSuccess = false;
                    String msg = String.format(Locale.getDefault(), "加载激励视频广告流程出错, error code: %d, error msg: %s",
                            adError.getErrorCode(), adError.getErrorMsg());
                    DebugUtil.e(TAG, msg);

                    UnityPlayer.UnitySendMessage("SDKManager", "OnShowVideoFailed", "");
                }
            });

            // Reset before loadAD so that a show request between now and onADLoad sees an ad that
            // is not yet loaded rather than the state of the previous ad.
            rewardVideoADLoaded = false;
            videoCached = false;
            mRewardVideoAD.loadAD();
        });
    }

    /**
     * 显示退出对话框
     */
    @Override
    public void quit() {

        // Built on the UI thread because quit may be called from another thread.
        runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            // Cancelable, so back or an outside tap dismisses it like the 取消 button. Only the
            // neutral 确定 button ends the game.
            builder.setMessage("是否退出游戏？").setCancelable(true).setNegativeButton("取消",
                    (dialog, which) -> dialog.dismiss()).setNeutralButton("确定",
                    (dialog, which) -> {
                        // Finishes the activity and then ends the whole process with
                        // System.exit(0), not just the activity.
                        mActivity.finish();
                        mActivity = null;

                        //结束当前应用内存
                        System.exit(0);

                    }
            );
            builder.show();
        });
    }

    /**
     * 显示在底部
     */
    public void showBannerAd() {
        showBannerAd("BOTTOM");
    }

    /**
     * 按计数轮流展示广点通与穿山甲Banner广告
     * @param position
     */
    @Override
    public void showBannerAd(String position) {
        DebugUtil.e(TAG, "展示Banner广告：position=" + position);
        if (GGSdk2.getInstance().isShowAd()) {
            // With counts 0, 1 and 2, the banners come from GDT, TT and GDT. The count only
            // advances while ads are on.
            if (bannerDivideCount % 2 == 0) {
                showGdtBannerAd();
            } else {
                showTtBannerAd(position);
            }
            bannerDivideCount++;
        }
    }

    /**
     * getBanner drops the previous view and returns a new one that is not yet loaded, and loadAD
     * starts the request. The view is then added right away with portrait layout params.
     */
    public void showGdtBannerAd() {
        runOnUiThread(() -> {
            // 加载banner广告
            getBanner().loadAD();

            // bv was just assigned by getBanner, so the check only guards the container.
            if (bannerContainer != null && bv != null) {
                bannerContainer.addView(bv, AdsUtil.getUnifiedBannerLayoutParams(mActivity, "portrait"));
            }
        });
    }

    /**
     * 关闭Banner广告位
     */
    @Override
    public void closeBannerAd() {
        DebugUtil.e(TAG, "关闭Banner广告");
        mActivity.runOnUiThread(() -> {
            if (bannerContainer != null) {
                bannerContainer.removeAllViews();
            }
        });
    }

    /**
     * 延迟展示优量汇插屏广告
     * @param adPosId
     */
    @Override
    protected void onShowGdtInterstitialAd(int adPosId) {

        // Each call creates its own Timer for a single delayed show, and cancels it after.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Checked on the Timer thread 300 ms after the call; show() itself runs on the UI
                // thread, because the SDK draws the interstitial over the activity.
                if (mUnifiedInterstitialAD != null) {
                    mActivity.runOnUiThread(() -> {
                        // 展示插屏2.0广告
                        mUnifiedInterstitialAD.show();
                    });
                }
                // cancel() stops this task, and timer.cancel() ends the Timer's own background
                // thread, which would otherwise stay idle after the single run.
                cancel();
                timer.cancel();
            }
        }, 300);
    }

    /**
     * No TT interstitial is preloaded: each call starts a fresh load, and the ad appears only
     * after it renders, through bindInteractionAdListener1's onRenderSuccess. adPosId is only
     * logged.
     */
    @Override
    protected void onShowTtInterstitialAd(int adPosId) {
        DebugUtil.e(TAG, "展示插屏广告位：adPosId=" + adPosId);
        mActivity.runOnUiThread(() -> {
            try {
                mActivity.loadInteractionExpressAd1("YOUR_TT_INTERSTITIAL_CODE_ID");
            } catch (Exception e) {
                DebugUtil.e(TAG, e.getMessage());
            }
        });
    }

    /**
     * 展示优量汇激励视频广告位
     * @param adPosId
     */
    @Override
    protected void onShowGdtRewardVideoAd(int adPosId) {
        mActivity.runOnUiThread(() -> {
            if (rewardVideoADLoaded && mRewardVideoAD != null) {
                if (!mRewardVideoAD.hasShown()) {
                    long delta = 1000; //建议给广告过期时间加一个buffer偏差值，使在相近的时间时，不去请求广告。
                    // With expire = 100,000 ms and delta = 1000, the ad shows while
                    // elapsedRealtime is below 99,000; at 99,500 the expired toast appears
                    // instead.
                    if (SystemClock.elapsedRealtime() < (mRewardVideoAD.getExpireTimestamp() - delta)) {
                        mRewardVideoAD.showAD();
                    } else {
                        Toast.makeText(mActivity, "激励视频广告已过期，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mActivity, "此条广告已经展示过，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(mActivity, "成功加载广告后再进行广告展示！", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Records the position in the inherited rewardVideoAdShowIndex, then shows and clears the
     * cached ad. An absent or null entry does nothing at all until onAdClose's reload fills the
     * slot again.
     */
    @Override
    protected void onShowTtRewardVideoAd(int adPosId) {

        DebugUtil.e(TAG, "展示激励视频广告位：adPosId=" + adPosId);
        rewardVideoAdShowIndex = adPosId;
        mActivity.runOnUiThread(() -> {
            try {
                if (mRewardVideoAdMaps != null) {
                    if (mRewardVideoAdMaps.containsKey(adPosId)) {
                        if (mRewardVideoAdMaps.get(adPosId) != null) {
                            // GAME_GIFT_BONUS is passed as the scene, with no custom scene string.
                            mRewardVideoAdMaps.get(adPosId).showRewardVideoAd(mActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                            // Cleared at once so a second tap cannot show the same ad again;
                            // onAdClose then loads a replacement into this slot.
                            mRewardVideoAdMaps.put(adPosId, null);
                        }
                    }
                }
            } catch (Exception e) {
                DebugUtil.e(TAG, e.getMessage());
            }
        });
    }

    @Override
    protected void onShowTtFullScreenVideoAd() {
        // Posts to the UI thread only when an ad is waiting; onAdClose of the shown ad loads the
        // next one into mttFullVideoAd.
        if (mttFullVideoAd != null) {
            mActivity.runOnUiThread(() -> {
                // A second call before this ran finds the ad already shown and cleared.
                if (mttFullVideoAd == null) {
                    return;
                }
                //在获取到广告后展示
                mttFullVideoAd.showFullScreenVideoAd(mActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                mttFullVideoAd = null;
            });
        }
    }

    /**
     * Shows the current GDT full-screen interstitial, whose onADClosed replaces it and loads a new
     * one.
     */
    @Override
    protected void onShowGdtFullScreenVideoAd() {
        if (unifiedInterstitialFullScreenAD != null) {
            mActivity.runOnUiThread(() -> {
                //在获取到广告后展示
                unifiedInterstitialFullScreenAD.show();
            });
        }
    }

    public void payOrderAttachStart() {
    }

    public void payOrderAttachSuccessed() {
    }

    /**
     * banner 条幅刷新
     */
    protected void onRefreshBanner() {
    }

    /**
     * 获取插屏2.0广告
     * @return
     */
    private UnifiedInterstitialAD getUnifiedInterstitialAD() {
        DebugUtil.e(TAG, "获取插屏2.0广告位");
        // 1.关闭释放之前的 广告
        if (mUnifiedInterstitialAD != null) {
            mUnifiedInterstitialAD.close();
            mUnifiedInterstitialAD.destroy();
            mUnifiedInterstitialAD = null;
        }

        // 2.创建新的 插屏 广告
        if (mUnifiedInterstitialAD == null) {
            mUnifiedInterstitialAD = new UnifiedInterstitialAD(mActivity, Constants.AdsGdtParam.APPID,
                    Constants.AdsGdtParam.INTERSTITIAL_POS_ID, new UnifiedInterstitialADListener() {

                @Override
                public void onADReceive() {
                    DebugUtil.e(TAG, "插屏2.0广告加载成功 ！ ");
                    // Sets only the inherited flag; the show path in onShowGdtInterstitialAd does
                    // not read it.
                    gdtInterstitialLoadSuccess = true;
                }

                @Override
                public void onVideoCached() {
                    videoCached = true;
                    DebugUtil.e(TAG, "onVideoCached");
                }

                @Override
                public void onNoAD(AdError adError) {
                    String msg = String.format(Locale.getDefault(), "插屏2.0加载出错, error code: %d, error msg: %s",
                            adError.getErrorCode(), adError.getErrorMsg());
                    DebugUtil.e(TAG, msg);
                    gdtInterstitialLoadSuccess = false;
                }

                @Override
                public void onADOpened() {
                    DebugUtil.e(TAG, "插屏2.0广告展开时回调");
                }

                @Override
                public void onADExposure() {
                    DebugUtil.e(TAG, "插屏2.0广告曝光时回调");
                }

                @Override
                public void onADClicked() {
                    // getExt may return null, so the click URL is logged only when the extras map
                    // exists.
                    DebugUtil.e(TAG, "插屏2.0广告点击时回调 : " + (mUnifiedInterstitialAD.getExt() != null ? mUnifiedInterstitialAD.getExt().get("clickUrl") : ""));
                }

                @Override
                public void onADLeftApplication() {
                    DebugUtil.e(TAG, "插屏2.0广告点击离开应用时回调");
                }

                @Override
                public void onADClosed() {
                    DebugUtil.e(TAG, "插屏2.0广告关闭时回调");
                    // Runs inside the closing ad's callback: getUnifiedInterstitialAD destroys
                    // that same ad, installs a fresh one and starts its load, so an interstitial
                    // is ready again for the next show.
                    getUnifiedInterstitialAD().loadAD();
                }
            });
        }

        return mUnifiedInterstitialAD;
    }

    /**
     * 获取banner广告
     * @return
     */
    private UnifiedBannerView getBanner() {
        // 1.关闭释放之前的 广告
        if (bannerContainer != null && bv != null) {
            bannerContainer.removeAllViews();
            bv.destroy();
        }

        // 2.创建新的 Banner 广告
        bv = new UnifiedBannerView(mActivity, Constants.AdsGdtParam.APPID, Constants.AdsGdtParam.BANNER_POS_ID, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                String msg = String.format(Locale.getDefault(), "Banner 2.0 广告获取失败, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                DebugUtil.e(TAG, msg);
            }

            @Override
            public void onADReceive() {
                DebugUtil.e(TAG, "Banner 2.0 广告相关的资源已经加载完毕");
            }

            @Override
            public void onADExposure() {
                DebugUtil.e(TAG, "Banner 2.0 广告曝光");
            }

            @Override
            public void onADClosed() {
                DebugUtil.e(TAG, "Banner 2.0 广告关闭");

                onRefreshBanner();
            }

            @Override
            public void onADClicked() {
                DebugUtil.e(TAG, "Banner 2.0 广告点击");
            }

            @Override
            public void onADLeftApplication() {
                DebugUtil.e(TAG, "Banner 2.0 广告点击离开");
            }

            @Override
            public void onADOpenOverlay() {
                DebugUtil.e(TAG, "Banner 2.0 广告打开浮层");
            }

            @Override
            public void onADCloseOverlay() {
                DebugUtil.e(TAG, "Banner 2.0 广告浮层关闭");
            }
        });
        // 设置banner广告自动刷新频率（秒）
        bv.setRefresh(30);

        return bv;
    }

    /**
     * 获取插屏全屏视频2.0广告
     * @return
     */
    private UnifiedInterstitialAD getUnifiedInterstitialFullScreenAD() {
        if (unifiedInterstitialFullScreenAD != null) {
            unifiedInterstitialFullScreenAD.close();
            unifiedInterstitialFullScreenAD.destroy();
            unifiedInterstitialFullScreenAD = null;
        }
        unifiedInterstitialFullScreenAD = new UnifiedInterstitialAD(this, Constants.AdsGdtParam.APPID,
                "YOUR_GDT_FULLSCREEN_VIDEO_POS_ID", new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // The media listener is attached once the ad arrives, and its video events are
                // only logged.
                unifiedInterstitialFullScreenAD.setMediaListener(new UnifiedInterstitialMediaListener() {
                    /**
                     * 视频初始化
                     */
                    @Override
                    public void onVideoInit() {
                        DebugUtil.e(TAG, "插屏视频初始化");
                    }

                    /**
                     * 加载视频
                     */
                    @Override
                    public void onVideoLoading() {
                        DebugUtil.e(TAG, "加载插屏视频");
                    }


                    /**
                     * 视频准备
                     * @param videoDuration：视频总时长
                     */
                    @Override
                    public void onVideoReady(long videoDuration) {
                        DebugUtil.e(TAG, "插屏视频onVideoReady, duration =" + videoDuration);
                    }

                    /**
                     * 开始播放
                     */
                    @Override
                    public void onVideoStart() {
                        DebugUtil.e(TAG, "插屏视频开始播放");
                    }

                    /**
                     * 暂停播放
                     */
                    @Override
                    public void onVideoPause() {
                        DebugUtil.e(TAG, "插屏视频onVideoPause");
                    }


                    /**
                     * 播放完毕
                     */
                    @Override
                    public void onVideoComplete() {
                        DebugUtil.e(TAG, "插屏视频onVideoComplete");
                    }

                    /**
                     * 播放失败
                     * @param error
                     */
                    @Override
                    public void onVideoError(AdError error) {
                        DebugUtil.e(TAG, "插屏视频onVideoError, code = " + error.getErrorCode() + ", msg = " + error.getErrorMsg());
                    }

                    /**
                     * 播放页打开
                     */
                    @Override
                    public void onVideoPageOpen() {
                        DebugUtil.e(TAG, "插屏视频onVideoPageOpen");
                    }

                    /**
                     * 播放页关闭
                     */
                    @Override
                    public void onVideoPageClose() {
                        DebugUtil.e(TAG, "插屏视频onVideoPageClose");
                    }
                });
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {

            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                // 重新加载
                getUnifiedInterstitialFullScreenAD().loadAD();
            }
        });

        return unifiedInterstitialFullScreenAD;
    }


    /**
     * Set in onCreate only when ads are on. Every TT load dereferences it, and all of them run
     * inside try blocks that log the exception message.
     */
    private TTAdNative mTTAdNative;
    /**
     * Current TT banner. loadBannerExpressAd destroys the old one before storing a new one, and
     * onDestroy destroys the last.
     */
    private TTNativeExpressAd mTTBannerAd;


    private void initAds() {
        // The maps are created synchronously, before the timer, so the show and preload methods
        // never see them null once onCreate returns.
        mRewardVideoAdMaps = new HashMap<>();
        mRewardVideoAdPosMaps = new HashMap<>();
        mRewardVideoAdPosMaps.put(1, "YOUR_TT_REWARD_VIDEO_CODE_ID");

        // A one-shot Timer delays the TT preloads by 1000 ms; each preload posts its own work back
        // to the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (GGSdk2.getInstance().isShowAd()) {
                    // 预加载插屏广告
                    preloadedTtInterstitialAd(1);

                    // 预加载激励视频广告
                    preloadedTtRewardVideoAd(1);

                    // 预加载全屏视频广告
                    preloadedTtFullScreenVideoAd();
                }

                // Saves the isShowAd value as read at timer time, one second after onCreate,
                // whether or not the preloads ran.
                SettingSp.getInstance().setBooleanValue(Constants.ConfigureKey.IS_SHOW_AD, GGSdk2.getInstance().isShowAd());

                cancel();
                timer.cancel();
            }
        }, 1000);
    }

    /**
     * 预加载插屏广告位
     *
     * @param adPosId
     */
    protected void preloadedTtInterstitialAd(int adPosId) {
        DebugUtil.e(TAG, "预加载插屏广告位adPosId=" + adPosId);

    }

    /**
     * 预加载激励视频广告位
     *
     * @param adPosId
     */
    protected void preloadedTtRewardVideoAd(int adPosId) {
        DebugUtil.e(TAG, "预加载激励视频adPosId=" + adPosId);
        mActivity.runOnUiThread(() -> {
            try {
                if (mRewardVideoAdPosMaps != null) {
                    if (mRewardVideoAdPosMaps.containsKey(adPosId)) {
                        if (mRewardVideoAdPosMaps.get(adPosId) != null) {
                            loadRewardVideoAd(adPosId, mRewardVideoAdPosMaps.get(adPosId), TTAdConstant.VERTICAL);
                        }
                    }
                }
            } catch (Exception e) {
                DebugUtil.e(TAG, e.getMessage());
            }
        });
    }

    /**
     * 预加载全屏广告
     */
    protected void preloadedTtFullScreenVideoAd() {
        mActivity.runOnUiThread(() -> {
            try {
                //创建全屏视频广告加载器
                AdSlot adSlot =
                        new AdSlot.Builder()
                        .setCodeId("YOUR_TT_FULLSCREEN_VIDEO_CODE_ID")
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        .setOrientation(TTAdConstant.VERTICAL)
                        .build();
                mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        DebugUtil.e(TAG, "全屏视频加载出错，code=" + code + ", message=" + message);
                    }

                    //视频广告加载后，视频资源缓存到本地的回调
                    @Override
                    public void onFullScreenVideoCached() {
                        DebugUtil.e(TAG, "全屏视频缓存成功");
                    }

                    //视频广告的素材加载完毕
                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        DebugUtil.e(TAG, "全屏视频加载完成");
                        // Stored before the interaction listener is set; onAdClose calls this
                        // method again, so each closed ad is followed by a new request.
                        mttFullVideoAd = ad;
                        mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                DebugUtil.e(TAG, "全屏视频展示");
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                DebugUtil.e(TAG, "全屏视频Bar被点击");
                            }

                            @Override
                            public void onAdClose() {
                                DebugUtil.e(TAG, "全屏视频被关闭");
                                preloadedTtFullScreenVideoAd();
                            }

                            @Override
                            public void onVideoComplete() {
                                DebugUtil.e(TAG, "全屏视频播放完成");
                            }

                            @Override
                            public void onSkippedVideo() {
                                DebugUtil.e(TAG, "全屏视频播点击跳过");
                            }
                        });
                    }
                });
            } catch (Exception e) {
                DebugUtil.e(TAG, e.getMessage());
            }
        });
    }

    /**
     * 展示Banner广告
     *
     * @param position BOTTOM（底部） TOP（顶部）
     */
    public void showTtBannerAd(String position) {
        DebugUtil.e(TAG, "展示Banner广告：" + position);
        mActivity.runOnUiThread(() -> {
            try {
                mActivity.loadBannerExpressAd("YOUR_TT_BANNER_CODE_ID");
            } catch (Exception e) {
                DebugUtil.e(TAG, e.getMessage());
            }
        });
    }

    /**
     * Requests a single 320x270 express interstitial and renders it; the ad is shown only after
     * rendering succeeds.
     */
    private void loadInteractionExpressAd1(String codeId) {
        float expressViewWidth = 320;
        float expressViewHeight = 270;
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模板广告view的size
                .setImageAcceptedSize(640, 320)
                .build();
        //请求广告
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                DebugUtil.e(TAG, "load error : " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result leaves mTTInteractionAd1 unchanged and shows nothing.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTInteractionAd1 = ads.get(0);
                // The listener is bound before render() so that onRenderSuccess, which shows the
                // ad, reaches it.
                bindInteractionAdListener1(mTTInteractionAd1);
                interactionStartTime1 = System.currentTimeMillis();
                mTTInteractionAd1.render(); //调用render开始渲染广告
            }
        });
    }

    private void bindInteractionAdListener1(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                DebugUtil.e(TAG, "插屏广告关闭");
            }

            @Override
            public void onAdClicked(View view, int type) {
                DebugUtil.e(TAG, "插屏广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                DebugUtil.e(TAG, "插屏广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Logs the time from the render() call to the failure; the ad is not shown.
                DebugUtil.e(TAG, "render fail:" + (System.currentTimeMillis() - interactionStartTime1));
                DebugUtil.e(TAG, msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                DebugUtil.e("ExpressView", "render suc:" + (System.currentTimeMillis() - interactionStartTime1));
                DebugUtil.e(TAG, "插屏渲染成功");

                //展示插屏广告
                mTTInteractionAd1.showInteractionExpressAd(mActivity);
            }
        });

        //仅下载类广告需要设置下载监听
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                DebugUtil.e(TAG, "插屏点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mInteractionHasShowDownloadActive1) {
                    mInteractionHasShowDownloadActive1 = true;
                    DebugUtil.e(TAG, "插屏下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                DebugUtil.e(TAG, "插屏下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                DebugUtil.e(TAG, "插屏下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                DebugUtil.e(TAG, "插屏安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                DebugUtil.e(TAG, "插屏点击安装");
            }
        });
    }

    /**
     * Clears the container before requesting, so the previous banner, whether GDT or TT,
     * disappears while the 600x60 TT banner loads.
     */
    private void loadBannerExpressAd(String codeId) {
        bannerContainer.removeAllViews();

        //设置期望尺寸
        float expressViewWidth = 600;
        float expressViewHeight = 60;

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)//是否支持 DeepLink
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模板广告view的size
                .build();
        //请求广告，调用横幅广告异步请求接口
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                DebugUtil.e(TAG, "banner load error : " + code + ", " + message);
                // A failed load leaves the bottom area empty.
                bannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The previous banner ad is destroyed before the new one replaces it.
                if (mTTBannerAd != null) {
                    mTTBannerAd.destroy();
                }
                mTTBannerAd = ads.get(0);
                // Listeners are bound before render(), because onRenderSuccess is what inserts the
                // view into the container.
                bindBannerAdListener(mTTBannerAd);
                bannerStartTime = System.currentTimeMillis();
                //调用render开始渲染广告
                mTTBannerAd.render();
            }
        });
    }

    private void bindBannerAdListener(TTNativeExpressAd ad) {
        //设置广告互动监听回调
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                DebugUtil.e(TAG, "Banner广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                DebugUtil.e(TAG, "Banner广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                DebugUtil.e("ExpressView", "render fail:" + (System.currentTimeMillis() - bannerStartTime));
                DebugUtil.e(TAG, "Banner广告" + msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                DebugUtil.e("ExpressView", "render suc:" + (System.currentTimeMillis() - bannerStartTime));
                DebugUtil.e(TAG, "Banner广告渲染成功");

                // Swaps the container's contents for the rendered view, so at most one banner view
                // sits there.
                bannerContainer.removeAllViews();
                bannerContainer.addView(view);
            }
        });

        //dislike设置
        bindBannerDislike(ad, false);

        //仅下载类广告需要设置下载监听
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }

        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                DebugUtil.e(TAG, "Banner点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mBannerHasShowDownloadActive) {
                    mBannerHasShowDownloadActive = true;
                    DebugUtil.e(TAG, "Banner下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                DebugUtil.e(TAG, "Banner下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                DebugUtil.e(TAG, "Banner下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                DebugUtil.e(TAG, "Banner安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                DebugUtil.e(TAG, "Banner点击安装");
            }
        });
    }

    /**
     * The only call shown passes false, so the SDK's default dialog is used. In the custom branch,
     * an ad without filter words gets no dislike dialog at all.
     */
    private void bindBannerDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(this, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //屏蔽广告
                    DebugUtil.e(TAG, "点击 " + filterWord.getName());
                    //用户选择不喜欢原因后，移除广告展示
                    bannerContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        } else {
            //使用默认模板中默认dislike弹出样式
            ad.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    DebugUtil.e(TAG, "点击 " + value);
                    //用户选择不喜欢原因后，移除广告展示
                    bannerContainer.removeAllViews();
                }

                @Override
                public void onCancel() {
                    DebugUtil.e(TAG, "点击取消 ");
                }
            });
        }
    }

    /**
     * Requests a TT reward video with a fixed reward of 3 金币, a user id and media extra, in the
     * given orientation. A loaded ad goes into mRewardVideoAdMaps under adPosId, and any error is
     * sent to Unity as OnShowVideoFailed, even during a preload.
     */
    private void loadRewardVideoAd(int adPosId, String codeId, int orientation) {

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)   //奖励的数量
                .setUserID("user123") //用户id
                .setMediaExtra("media_extra")
                .setOrientation(orientation) //期望视频的播放方向
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                DebugUtil.e(TAG, "激励视频出错code=" + code + ", message=" + message);
                UnityPlayer.UnitySendMessage("SDKManager", "OnShowVideoFailed", "");
            }

            //视频广告加载后的视频文件资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {
                DebugUtil.e(TAG, "激励视频缓存成功");
            }

            //视频广告素材加载到，比如视频url等
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                DebugUtil.e(TAG, "激励视频加载完毕");
                // Replaces any unshown ad already held for this position; the listeners below are
                // attached through the map entry just stored.
                mRewardVideoAdMaps.put(adPosId, ad);
                mRewardVideoAdMaps.get(adPosId).setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        DebugUtil.e(TAG, "激励视频展示回调");
                        TToast.show(mActivity, "视频播放完成可领取奖励");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        DebugUtil.e(TAG, "激励视频Bar点击回调");
                    }

                    @Override
                    public void onAdClose() {
                        DebugUtil.e(TAG, "激励视频关闭回调");
                        // Always reloads position 1 rather than adPosId; the two coincide because
                        // position 1 is the only one mapped.
                        preloadedTtRewardVideoAd(1);
                    }

                    @Override
                    public void onVideoComplete() {
                        DebugUtil.e(TAG, "激励视频播放完成回调");
                    }

                    @Override
                    public void onVideoError() {
                        DebugUtil.e(TAG, "激励视频出错");

                        // A playback error is sent to Unity as a failure, the same message that
                        // load errors send.
                        UnityPlayer.UnitySendMessage("SDKManager", "OnShowVideoFailed", "");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Unity gets OnShowVideoSuccessed only for a verified reward; the amount
                        // and the name are only logged.
                        DebugUtil.e(TAG, "激励视频播放完成，奖励验证回调，verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);

                        if (rewardVerify) {
                            UnityPlayer.UnitySendMessage("SDKManager", "OnShowVideoSuccessed", "");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        DebugUtil.e(TAG, "激励视频点击跳过");
                    }
                });
                mRewardVideoAdMaps.get(adPosId).setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Reset on idle so the download-progress message is logged once per
                        // download; the flag is shared by all TT reward ads.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            DebugUtil.e(TAG, "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        DebugUtil.e(TAG, "下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        DebugUtil.e(TAG, "下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        DebugUtil.e(TAG, "下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        DebugUtil.e(TAG, "安装完成，点击下载区域打开");
                    }
                });
            }
        });
    }

    /**
     * Shared download-log flag for TT reward ads; set on the first progress callback and cleared
     * by onIdle.
     */
    private boolean mHasShowDownloadActive = false;
}
