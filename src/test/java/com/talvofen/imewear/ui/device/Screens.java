package com.talvofen.imewear.ui.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvofen.imewear.dialog.SelectorDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Opening the device screens and working their lists and pickers as a user does. */
public final class Screens {
    private Screens() {
    }

    /** The screen as the Device tab starts it, created, started and resumed. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        Intent start = intent == null ? new Intent() : intent;
        start.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, start).setup().get();
    }

    /** The picker dialog a tap opened: its title, and confirm. */
    public static SelectorDialog picker() {
        return (SelectorDialog) ShadowDialog.getLatestDialog();
    }

    public static void confirm(SelectorDialog dialog) {
        dialog.binding.secondButton.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast (the app's toasts carry their own view). */
    public static String lastToast() {
        return String.valueOf(((android.widget.TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.talvofen.imewear.R.id.custom_normal_toast_content)).getText());
    }

    /** Row i of a list, laid out as the screen shows it. */
    public static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Runs the main looper until the condition holds (the link's threads and the watch work meanwhile). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
