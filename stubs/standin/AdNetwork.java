/*
 * Stand-in ad network shared by the TT and GDT stand-ins of stubs/: ads are answered on the main
 * thread, shown as plain one-colour placeholders, and -Dads.noFill=true makes every load fail as a
 * network with no ad to fill would.
 */
package standin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class AdNetwork {

    public static final int SPLASH_COLOR = 0xFFE65100;
    public static final int BANNER_COLOR = 0xFF1565C0;
    public static final int INTERSTITIAL_COLOR = 0xFF00695C;
    public static final int EXPRESS_COLOR = 0xFF6A1B9A;
    public static final int VIDEO_COLOR = 0xFFB71C1C;

    private AdNetwork() {
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Answers a load on the main thread: with noFill under ads.noFill, else with fill.
     */
    public static void answer(Runnable noFill, Runnable fill) {
        post(Boolean.getBoolean("ads.noFill") ? noFill : fill);
    }

    public static TextView placeholder(Context context, String word, int color) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(120);
        return view;
    }

    public static Dialog showDialog(Context context, View view, Runnable dismissed) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> dismissed.run());
        dialog.show();
        return dialog;
    }

    /**
     * A video ad: shown in a dialog, played (the callbacks of played), then closed (dismissed). A
     * video closed before it plays reports the close alone.
     */
    public static void play(Context context, Runnable played, Runnable dismissed) {
        Dialog dialog = showDialog(context, placeholder(context, "AD VIDEO", VIDEO_COLOR), dismissed);
        post(() -> {
            if (dialog.isShowing()) {
                played.run();
                dialog.dismiss();
            }
        });
    }
}
