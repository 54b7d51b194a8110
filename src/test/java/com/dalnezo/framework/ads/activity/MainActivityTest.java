/*
 * Robolectric tests of the game screen's ad rotation. They drive UnityPlayerActivity through its
 * inherited ad calls and check the results through the banner container's children, dialogs,
 * toasts and the log lines under the tags MainActivity and Unity. The rotation counters and load
 * flags are static, so @Before resets them, and @After clears the system properties that some
 * tests set. Ad loads answer on the main looper, while the preload and the GDT show run on Timer
 * threads, so a test idles the looper and waits for those threads before it asserts.
 */
package com.dalnezo.framework.ads.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalnezo.common.conf.Constants;
import com.dalnezo.common.utils.SettingSp;
import com.dalnezo.framework.ads.activity.splash.SplashTtActivity;
import com.dalnezo.start.R;
import com.dalnezo.start.UnityPlayerActivity;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * These are the exact log messages under the Unity tag for a reward and for a failure. They
     * end in a space, and the lists are compared with equals, so the space matters.
     */
    private static final String REWARD = "SDKManager OnShowVideoSuccessed ";
    private static final String FAILED = "SDKManager OnShowVideoFailed ";

    @Before
    public void resetRotation() {
        // the counters are static, so they would carry over from the previous test's screen
        MainActivity.bannerDivideCount = 0;
        // divideCount starts from 1 and the other counters from 0. The ads-off test checks these
        // same starting values to prove that nothing advanced.
        AbstractActivity.divideCount = 1;
        AbstractActivity.interstitialDivideCount = 0;
        AbstractActivity.fullScreenDivideCount = 0;
        AbstractActivity.rewardVideoDivideCount = 0;
        // The flags start false, so each screen must load its own GDT ads before they count as
        // ready.
        AbstractActivity.gdtInterstitialLoadSuccess = false;
        AbstractActivity.gdtRewardVideoLoadSuccess = false;
    }

    @After
    public void clearSettings() {
        System.clearProperty("ggsdk.showAd");
        System.clearProperty("ads.noFill");
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Waits until the screen's java.util.Timer tasks (the 1 s preload, the 300 ms GDT show) have run. */
    private static void awaitTimers() throws InterruptedException {
        int tries = 0;
        // This polls every 100 ms for up to 50 tries (about 5 s). A Timer thread with a task still
        // scheduled sleeps in TIMED_WAITING, so it counts as busy until its queue is empty and it
        // parks in WAITING. The final idle then runs whatever those tasks posted to the main
        // looper.
        do {
            Thread.sleep(100);
        } while (++tries < 50 && Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.getName().startsWith("Timer-") && t.getState() != Thread.State.WAITING));
        idle();
    }

    /** Opens the game screen and waits for its TT preload. */
    private static UnityPlayerActivity startGame(Intent intent) throws InterruptedException {
        // setup runs create, start, postCreate, resume and visible, so the ad layer exists and the
        // preload is scheduled when it returns.
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup().get();
        awaitTimers();
        // Clearing the log after the preload leaves each test with only the lines its own calls
        // print.
        ShadowLog.clear();
        return game;
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static FrameLayout bannerContainer(UnityPlayerActivity game) {
        ViewGroup content = game.findViewById(android.R.id.content);
        // The banner container is taken as the last child, because addContentView appends it after
        // the Unity view. Anything added after it would be picked instead.
        return (FrameLayout) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void gameScreenSetsUpAdsAndSavesTheSwitchForTheNextSplash() throws InterruptedException {
        // The permissions are granted first so that the splash goes on to load its ad and then
        // start the game.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashTtActivity splash = Robolectric.buildActivity(SplashTtActivity.class).setup().get();
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        // The Unity view is the first child and the banner container the last, matching the order
        // in UnityPlayerActivity.onCreate.
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        FrameLayout.LayoutParams banner = (FrameLayout.LayoutParams) bannerContainer(game).getLayoutParams();
        assertEquals(Gravity.BOTTOM, banner.gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.width);
        assertTrue(AbstractActivity.gdtInterstitialLoadSuccess);
        assertTrue(AbstractActivity.gdtRewardVideoLoadSuccess);
        // The switch is not saved yet at this point. It becomes true only after the timer tasks
        // that awaitTimers waits for have run.
        assertFalse(SettingSp.getInstance().getBooleanValue(Constants.ConfigureKey.IS_SHOW_AD));

        awaitTimers();
        assertTrue(logs("MainActivity").contains("激励视频加载完毕"));
        assertTrue(logs("MainActivity").contains("全屏视频加载完成"));
        assertTrue(SettingSp.getInstance().getBooleanValue(Constants.ConfigureKey.IS_SHOW_AD));
        // A new splash now reads the saved true switch and shows its ad as the one child of its
        // container.
        SplashTtActivity nextSplash = Robolectric.buildActivity(SplashTtActivity.class).setup().get();
        idle();
        assertEquals(1, ((ViewGroup) nextSplash.findViewById(R.id.splash_container)).getChildCount());
    }

    @Test
    public void bannerAlternatesGdtAndTtAndIsEmptiedByDislikeOrClose() throws InterruptedException {
        UnityPlayerActivity game = startGame(null);
        FrameLayout container = bannerContainer(game);
        // The first banner call, given a position, is a GDT turn and puts a UnifiedBannerView in
        // the container.
        game.showBannerAd("BOTTOM");
        idle();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof UnifiedBannerView);

        // The next call, with no argument, is the TT turn. It replaces the GDT view rather than
        // adding a second one.
        game.showBannerAd();
        idle();
        assertEquals(1, container.getChildCount());
        assertFalse(container.getChildAt(0) instanceof UnifiedBannerView);
        // Clicking the TT view opens its dislike dialog, and choosing the first item is expected
        // to empty the container.
        container.getChildAt(0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertEquals(0, container.getChildCount());

        // The third call is GDT again, and closeBannerAd alone must empty the container.
        game.showBannerAd("BOTTOM");
        idle();
        assertTrue(container.getChildAt(0) instanceof UnifiedBannerView);
        game.closeBannerAd();
        idle();
        assertEquals(0, container.getChildCount());
    }

    /** Shows the next interstitial and answers whether the log line that proves it came. */
    private static boolean shows(UnityPlayerActivity game, String line) throws InterruptedException {
        ShadowLog.clear();
        game.showInterstitialAd(7);
        // The wait is needed because the GDT interstitial is shown from a 300 ms timer task, not
        // from this call.
        awaitTimers();
        return logs("MainActivity").contains(line);
    }

    @Test
    public void interstitialsRotateAndEveryThirdIsAFullScreenVideo() throws InterruptedException {
        UnityPlayerActivity game = startGame(null);
        // The expected order is TT, GDT, then a full-screen video on every third call. The sixth
        // call therefore logs the second full-screen turn's own line.
        assertTrue(shows(game, "插屏广告展示"));
        assertTrue(shows(game, "插屏2.0广告曝光时回调"));
        // Dismissing the GDT dialog is expected to start a new GDT interstitial load, whose
        // success line is checked next.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(logs("MainActivity").contains("插屏2.0广告加载成功 ！ "));
        assertTrue(shows(game, "全屏视频展示"));
        assertTrue(logs("MainActivity").contains("全屏视频加载完成"));

        assertTrue(shows(game, "插屏广告展示"));
        // the GDT turn falls back to TT while no GDT interstitial is loaded
        AbstractActivity.gdtInterstitialLoadSuccess = false;
        assertTrue(shows(game, "插屏广告展示"));
        assertTrue(shows(game, "插屏视频开始播放"));

        // two TT full-screen shows from the game thread before the first has run: one plays
        ShadowLog.clear();
        // Both calls come from a thread other than the main one, as Unity's game thread would make
        // them, so neither has run when the second is made. idle() runs them, and the count proves
        // that only one of them played.
        Thread gameThread = new Thread(() -> {
            game.onShowTtFullScreenVideoAd();
            game.onShowTtFullScreenVideoAd();
        });
        gameThread.start();
        gameThread.join();
        idle();
        assertEquals(1, logs("MainActivity").stream().filter("全屏视频展示"::equals).count());
    }

    @Test
    public void rewardVideosAlternateAndRewardTheGame() throws InterruptedException {
        UnityPlayerActivity game = startGame(null);
        // The first call is a TT turn and the second a GDT turn; each is expected to add one
        // REWARD line.
        game.showRewardVideoAd(2);
        idle();
        assertTrue(logs("MainActivity").contains("激励视频展示回调"));
        assertEquals(List.of(REWARD), logs("Unity"));
        game.showRewardVideoAd(2);
        idle();
        assertTrue(logs("MainActivity").contains("激励视频广告页面展示"));
        assertEquals(List.of(REWARD, REWARD), logs("Unity"));

        // a GDT video closed before it ends gives no reward, and the next GDT turn has a new ad
        game.showRewardVideoAd(2);
        idle();
        game.showRewardVideoAd(2);
        // The fourth call is a GDT turn. Dismissing its dialog before the video ends must add no
        // reward, so the count stays at three.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(List.of(REWARD, REWARD, REWARD), logs("Unity"));
        game.showRewardVideoAd(2);
        idle();
        game.showRewardVideoAd(2);
        idle();
        // The fifth call (TT) and the sixth (GDT, using the ad loaded after the dismissal) both
        // reward, giving five lines.
        assertEquals(5, logs("Unity").size());
    }

    @Test
    public void gdtRewardShowsOnlyALoadedUnshownUnexpiredAd() throws InterruptedException {
        UnityPlayerActivity game = startGame(null);
        // With no idle between the calls no reload is answered, so the second GDT turn (the fourth
        // call) finds the ad that the second call already showed.
        for (int i = 0; i < 4; i++) {
            game.showRewardVideoAd(1);
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("此条广告已经展示过"));
        idle();
        // Once the reload has landed, 30 minutes of looper time pass, so the loaded GDT ad is past
        // its expiry when the next GDT turn (the sixth call) comes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(30));
        game.showRewardVideoAd(1);
        game.showRewardVideoAd(1);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("激励视频广告已过期"));
    }

    @Test
    public void loadErrorsReachTheGameAsFailures() throws InterruptedException {
        System.setProperty("ads.noFill", "true");
        ShadowLog.clear();
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        awaitTimers();
        // the GDT preload and the TT preload
        assertEquals(List.of(FAILED, FAILED), logs("Unity"));
        // a GDT load flag left by an earlier screen, while this screen's load failed
        AbstractActivity.gdtRewardVideoLoadSuccess = true;
        // The first call is the TT turn, and the second is the GDT turn that is expected to refuse
        // with a toast.
        game.showRewardVideoAd(1);
        game.showRewardVideoAd(1);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("成功加载广告后再进行广告展示"));
    }

    @Test
    public void quitAsksFirstAndCancelDismisses() throws InterruptedException {
        UnityPlayerActivity game = startGame(null);
        game.quit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏？", shadowOf(dialog).getMessage().toString());
        // The confirming button is the neutral one, so the negative button is the cancel, and
        // clicking it must leave the activity running.
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void switchesFollowGGSdk2AndAdsOffShowNothing() throws InterruptedException {
        UnityPlayerActivity game = startGame(null);
        assertTrue(game.isShowAdButton());
        assertFalse(game.isShowShopButton());
        assertFalse(game.isOpenShare());

        System.setProperty("ggsdk.showAd", "false");
        // isShowAdButton follows the property at the moment of the call, with no restart needed.
        assertFalse(game.isShowAdButton());
        UnityPlayerActivity off = startGame(null);
        // A screen started while the property is false saves false, which turns off the next
        // splash's ad.
        assertFalse(SettingSp.getInstance().getBooleanValue(Constants.ConfigureKey.IS_SHOW_AD));
        off.showBannerAd();
        off.showInterstitialAd(1);
        off.showRewardVideoAd(1);
        awaitTimers();
        assertEquals(0, bannerContainer(off).getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(logs("Unity").isEmpty());
        // The counters must still hold their @Before values, proving that the ads-off screen did
        // not advance the rotation.
        assertEquals(0, MainActivity.bannerDivideCount);
        assertEquals(1, AbstractActivity.divideCount);
        assertEquals(0, AbstractActivity.rewardVideoDivideCount);
    }
}
