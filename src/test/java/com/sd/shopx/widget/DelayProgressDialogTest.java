/*
 * Checks, on Robolectric's paused main looper, that DelayProgressDialog stays pending until its
 * delay passes, and that dismiss or cancel ends either a pending or a visible dialog.
 */
package com.sd.shopx.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DelayProgressDialogTest {
    private final DelayProgressDialog dialog =
            new DelayProgressDialog(Robolectric.buildActivity(Activity.class).setup().get());

    /**
     * Advances the main looper's clock so that posted delayed tasks run without real waiting.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void assertState(int state, boolean showing) {
        assertEquals(state, dialog.getState());
        assertEquals(showing, dialog.isShowing());
    }

    @Test
    public void showsOnlyAfterDelay() {
        dialog.showDialog();
        // A zero-delay call while already pending is expected not to show at once; the test
        // expects showing at 500 ms, not at 499.
        dialog.showDialog(0);
        idle(499);
        assertState(DelayProgressDialog.STATE_PENDING, false);
        idle(1);
        assertState(DelayProgressDialog.STATE_SHOW, true);
    }

    @Test
    public void dismissHidesOrCancelsPendingShow() {
        dialog.showDialog(100);
        dialog.dismiss();
        // Idling through the full delay proves that dismiss dropped the scheduled show.
        idle(100);
        assertState(DelayProgressDialog.STATE_HIDE, false);
        dialog.showDialog(100);
        idle(100);
        assertState(DelayProgressDialog.STATE_SHOW, true);
        dialog.cancel();
        assertState(DelayProgressDialog.STATE_HIDE, false);
    }
}
