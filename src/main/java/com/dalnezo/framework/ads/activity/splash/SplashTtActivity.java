/*
 * Launch screen that shows a full-screen splash ad before opening UnityPlayerActivity, moving on
 * when ads are off or the ad fails, times out, is skipped or ends. onCreate starts a 3000 ms timer
 * message, then either asks for missing runtime permissions or loads the ad at once; a granted
 * permission result also leads to the load. The load callbacks and handleMsg share mHasLoaded, so
 * the timer only navigates when no callback has answered yet. goToMainActivity is the only place
 * the game screen is opened, and onStop with onResume send the user on if they come back after
 * this screen was hidden.
 */
package com.dalnezo.framework.ads.activity.splash;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.gamesdk.common.utils.DebugUtil;
import com.mobengine.extcore.tops.config.TTAdManagerHolder;
import com.mobengine.extcore.tops.utils.WeakHandler;
import com.dalnezo.common.conf.Constants;
import com.dalnezo.common.utils.SettingSp;
import com.dalnezo.start.R;
import com.dalnezo.start.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲广告的开屏界面
 */
public class SplashTtActivity extends Activity implements WeakHandler.IHandler {
    private static final String TAG = SplashTtActivity.class.getSimpleName();

    private TTAdNative mTTAdNative;
    private FrameLayout mSplashContainer;
    //标识是否已经加载
    private boolean mHasLoaded;
    /**
     * The what value handleMsg looks for; it is posted once, AD_TIME_OUT after onCreate.
     */
    private static final int MSG_GO_MAIN = 1;
    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;
    /**
     * Set in onStop and read in onResume: once this screen has been hidden, for example when
     * another screen covers it, coming back skips the rest of the ad and opens the game screen.
     */
    private boolean mForceGoMain;

    /**
     * Ties the permission request to its result callback; results with any other code fall through
     * the switch untouched.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * 待申请的权限
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    /**
     * Delivers the delayed timeout message to handleMsg on this activity.
     */
    private final WeakHandler mHandler = new WeakHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tt_splash);
        mSplashContainer = findViewById(R.id.splash_container);
        /**
         * 如果targetSDKVersion >= 23，就要申请好权限。
         * 如果您的app targetSDKVersion <23，可以不必申请。
         */
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        //设置超时验证
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
        // SDK_INT above 22 means API 23 or later, where dangerous permissions are granted at
        // runtime. The timer started above keeps running during the permission dialog, so if the
        // user takes more than 3000 ms and nothing has loaded, handleMsg opens the game screen
        // first.
        if (Build.VERSION.SDK_INT > 22) {
            checkAndRequestPermissions();
        }else{
            loadSplashAd();
        }
    }
    //是否引导到主页面
    @Override
    protected void onResume() {
        if (mForceGoMain) {
            // Pending timer messages are dropped before leaving so the handler cannot fire for a
            // screen that is finishing.
            mHandler.removeCallbacksAndMessages(null);
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag only matters on the next onResume; the first resume after onCreate sees it
        // still false and does nothing.
        mForceGoMain = true;
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        // When the stored flag is false no request is made; mHasLoaded is set first so the timeout
        // message, when it arrives, does nothing.
        boolean isShowAd= SettingSp.getInstance().getBooleanValue(Constants.ConfigureKey.IS_SHOW_AD);
        DebugUtil.e(TAG,"开屏isShowAd="+isShowAd);
        if(!isShowAd){
           mHasLoaded=true;
           goToMainActivity();
        }else{
            //创建开屏广告请求参数AdSlot
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(Constants.AdsTtParam.SPLASH_POS_ID)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
            //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
            mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @MainThread
                @Override
                public void onError(int code, String message) {
                    DebugUtil.e(TAG,"开屏广告请求出错 code="+code+",message="+message);
                    // Setting mHasLoaded makes the still-queued timeout message a no-op; the
                    // isFinishing check in goToMainActivity also stops a second launch.
                    mHasLoaded = true;
                    goToMainActivity();
                }

                @MainThread
                @Override
                public void onTimeout() {
                    mHasLoaded = true;
                    DebugUtil.e(TAG,"开屏广告加载超时");
                    goToMainActivity();
                }

                @MainThread
                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    DebugUtil.e(TAG,"开屏广告请求成功");
                    mHasLoaded = true;
                    // On success the timeout message is removed so the 3000 ms timer cannot cut
                    // the ad off while it is on screen; from here only a missing view or the
                    // interaction callbacks lead onward.
                    mHandler.removeCallbacksAndMessages(null);
                    if (ad == null) {
                        return;
                    }
                    //获取SplashView
                    View view = ad.getSplashView();
                    if (view != null) {
                        // Any earlier content in the container is removed so only the ad view
                        // shows.
                        mSplashContainer.removeAllViews();
                        //把SplashView 添加到ViewGroup中
                        mSplashContainer.addView(view);
                    } else {
                        goToMainActivity();
                    }
                    //设置SplashView的交互监听器
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            DebugUtil.e(TAG,"开屏广告点击");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            DebugUtil.e(TAG,"开屏广告展示");
                        }

                        @Override
                        public void onAdSkip() {
                            DebugUtil.e(TAG,"开屏广告跳过");
                            // Skipping and the end of the countdown both leave through
                            // goToMainActivity; clicks and shows are only logged.
                            goToMainActivity();
                        }

                        @Override
                        public void onAdTimeOver() {
                            DebugUtil.e(TAG,"开屏广告倒计时结束");
                            goToMainActivity();
                        }
                    });
                    //下载类广告
                    if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        // A download listener is only attached for ads whose interaction type is
                        // download.
                        ad.setDownloadListener(new TTAppDownloadListener() {
                            // Per-listener flag so the in-progress log is written once, though
                            // onDownloadActive is called repeatedly.
                            boolean hasShow = false;

                            @Override
                            public void onIdle() {

                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                if (!hasShow) {
                                    DebugUtil.e(TAG,"下载中...");
                                    hasShow = true;
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                DebugUtil.e(TAG,"下载暂停...");
                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                DebugUtil.e(TAG,"下载失败...");
                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {

                            }
                        });
                    }
                }
            }, AD_TIME_OUT);
        }
    }

    /**
     * Clearing the container detaches the splash view, and finish keeps this screen out of the
     * back stack. Once this screen is finishing, a later path (the load answering after the
     * timeout, a late permission result) opens nothing more.
     */
    private void goToMainActivity() {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(SplashTtActivity.this, UnityPlayerActivity.class);
        startActivity(intent);
        mSplashContainer.removeAllViews();
        this.finish();
    }

    @Override
    public void handleMsg(Message msg) {
        // Only MSG_GO_MAIN is handled; if any load callback already set mHasLoaded, the ad path
        // owns navigation and the message is ignored.
        if (msg.what == MSG_GO_MAIN) {
            if (!mHasLoaded) {
               DebugUtil.e(TAG,"广告已超时，跳到主页面");
                goToMainActivity();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //防止用户返回键退出APP
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Returning true consumes the key, so it is not passed to the default handling below.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检测是否所有的权限都已经授权
     * 如果没有授权则调用系统获取权限接口
     */
    private void checkAndRequestPermissions() {
        // Marshmallow+ 需要为那些被忽略的权限，发出运行时请求
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Each of the three permissions is added only if not yet granted, so the request asks
            // just for what is missing.
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // With nothing missing the ad loads at once; otherwise the request is shown and
        // onRequestPermissionsResult continues the flow.
        if (mNeedRequestPMSList.size() == 0) {
            loadSplashAd();
        } else {
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            ActivityCompat.requestPermissions(this, temp, REQUEST_PERMISSIONS_CODE);
        }
    }
    /**
     * 系统请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS_CODE: {
                // Only READ_PHONE_STATE decides here: if the user grants it but denies both
                // storage permissions, the ad still loads.
                if (hasNecessaryPMSGranted()) {
                   loadSplashAd();
                } else {
                    Toast.makeText(this, "应用缺少SDK运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                    // 跳转到应用详情设置页
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package: URI opens this app's system details page; finish then closes
                    // the splash without opening the game screen.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                    finish();
                }
                break;
            }
        }
    }
    /**
     * 判断是否拥有必要权限
     */
    private boolean hasNecessaryPMSGranted() {
        // Storage permissions are not checked, so this returns true whenever READ_PHONE_STATE is
        // granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }
}
