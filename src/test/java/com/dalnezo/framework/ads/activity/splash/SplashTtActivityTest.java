/*
 * Robolectric tests of how the splash screen leads to the game. The saved switch decides whether
 * an ad is tried, missing permissions are requested with code 100, and each end (skip, countdown,
 * load error, timeout, return after a stop) must start UnityPlayerActivity once and finish the
 * splash. launch seeds the permissions and the switch before the screen is built. An ad that
 * arrives late, or a late error, must never start a second game.
 */
package com.dalnezo.framework.ads.activity.splash;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.dalnezo.common.conf.Constants;
import com.dalnezo.common.utils.SettingSp;
import com.dalnezo.start.R;
import com.dalnezo.start.UnityPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTtActivityTest {

    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @After
    public void clearSettings() {
        System.clearProperty("ads.noFill");
    }

    private ActivityController<SplashTtActivity> launch(boolean granted, boolean savedShowAd) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        // The switch is written before the build, because the splash reads it while it is being
        // set up.
        SettingSp.getInstance().setBooleanValue(Constants.ConfigureKey.IS_SHOW_AD, savedShowAd);
        ActivityController<SplashTtActivity> splash = Robolectric.buildActivity(SplashTtActivity.class).setup();
        // The idle lets the ad load, which is answered on the main looper, reach the splash.
        shadowOf(getMainLooper()).idle();
        if (!granted) {
            // the system's permission request
            shadowOf(splash.get()).getNextStartedActivity();
        }
        return splash;
    }

    private static void assertOpensGame(Activity splash) {
        // getNextStartedActivity removes what it returns, so a later null proves that no further
        // activity was started.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static FrameLayout container(Activity splash) {
        return splash.findViewById(R.id.splash_container);
    }

    @Test
    public void savedSwitchOffOpensTheGameAtOnce() {
        assertOpensGame(launch(true, false).get());
    }

    @Test
    public void splashAdShowsUntilSkippedOrItsCountdownEnds() {
        SplashTtActivity skipped = launch(true, true).get();
        assertEquals(1, container(skipped).getChildCount());
        assertNull(shadowOf(skipped).getNextStartedActivity());
        // Clicking the ad view counts as a skip and opens the game before the countdown ends.
        container(skipped).getChildAt(0).performClick();
        assertOpensGame(skipped);

        SplashTtActivity waited = launch(true, true).get();
        // After 5 s of looper time the countdown is over and the game must open without any click.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertOpensGame(waited);
    }

    @Test
    public void loadErrorOrTimeoutOpensTheGame() {
        // permissions still being asked for: the 3000 ms timeout
        SplashTtActivity waiting = launch(false, true).get();
        // 2900 ms is still inside the 3000 ms timeout, and the next 100 ms reaches it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(waiting).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertOpensGame(waiting);
        // the permissions granted after the timeout: the ad that loads then opens no second game
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        waiting.onRequestPermissionsResult(100, PERMISSIONS, new int[3]);
        // These 5 s cover the late ad's countdown; null proves that the game was not started a
        // second time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(waiting).getNextStartedActivity());

        System.setProperty("ads.noFill", "true");
        // With every load failing and the permissions granted, the error alone opens the game.
        assertOpensGame(launch(true, true).get());
        // nor does a load error after the timeout
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        SplashTtActivity failing = launch(false, true).get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertOpensGame(failing);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        failing.onRequestPermissionsResult(100, PERMISSIONS, new int[3]);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(failing).getNextStartedActivity());
    }

    @Test
    public void missingPermissionsAreRequestedAndPhoneStateDecides() {
        SplashTtActivity refused = launch(false, false).get();
        assertEquals(Arrays.asList(PERMISSIONS),
                Arrays.asList(shadowOf(refused).getLastRequestedPermission().requestedPermissions));
        // The results below all say denied; only the real grant of READ_PHONE_STATE, set
        // separately, changes the outcome.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        refused.onRequestPermissionsResult(100, PERMISSIONS, denied);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("READ_PHONE_STATE"));
        // A refusal sends the user to this app's details page in Settings and finishes the splash.
        Intent settings = shadowOf(refused).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.dalnezo.start", settings.getDataString());
        assertTrue(refused.isFinishing());

        SplashTtActivity granted = launch(false, false).get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The same denied results now open the game, because READ_PHONE_STATE itself is granted
        // and the result array is not what decides.
        granted.onRequestPermissionsResult(100, PERMISSIONS, denied);
        assertOpensGame(granted);
    }

    @Test
    public void backKeyIsSwallowed() {
        SplashTtActivity splash = launch(true, true).get();
        // Both the down and the up event go through, so neither half of a back press may close the
        // splash.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void comingBackAfterStopOpensTheGame() {
        ActivityController<SplashTtActivity> splash = launch(true, true);
        // Leaving the screen alone does not open the game.
        splash.pause().stop();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // Coming back through restart, start and resume is expected to open it.
        splash.restart().start().resume();
        assertOpensGame(splash.get());
    }
}
