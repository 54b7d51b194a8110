/*
 * Follows the chain of screens: each screen is built from the previous one's next started intent,
 * until a screen starts nothing. Each screen's view tree is printed recursively, with TextView
 * text and ColorDrawable colours, after the screen has been idled. Log output is routed to the
 * console so that it interleaves with the printed trees.
 */
package com.dalnezo.start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): Robolectric launches the manifest's launcher activity as Android
 * does, with the permissions granted as a user would, twice (the first launch's game screen saves
 * the ad switch that the second launch's splash reads), and prints the screens that open and what
 * they show.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        // Routing ShadowLog to standard output puts the screens' log lines between the printed
        // trees.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int launch = 1; launch <= 2; launch++) {
            System.out.println("== launch " + launch);
            // A package with no launcher activity gives null here, and then that launch opens no
            // screen.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            while (intent != null) {
                Activity screen = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                shadowOf(getMainLooper()).idle();
                show(screen);
                // the splash ad's countdown, the game screen's one-second preload
                Thread.sleep(1200);
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
                // null, when the screen has started nothing, ends this launch's chain.
                intent = shadowOf(screen).getNextStartedActivity();
            }
        }
    }

    private static void show(Activity screen) {
        System.out.println("== screen " + screen.getClass().getName() + " shows:");
        print(screen.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // %08X prints the ARGB colour as eight hex digits, so opaque white prints as #FFFFFFFF.
        String color = view.getBackground() instanceof ColorDrawable
                ? String.format(" #%08X", ((ColorDrawable) view.getBackground()).getColor()) : "";
        System.out.println(indent + view.getClass().getSimpleName() + text + color);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
