/*
 * Drives SwipeDismissTouchListener with a synthetic down, move and up gesture and records whether
 * its callback dismisses the view. The swipe helper lays out a 600 px wide view in a parent and
 * feeds the three events over one second. It then advances the main looper two seconds so posted
 * animation work runs and onDismiss can fire before the helper returns. The single test compares a
 * long drag with a short one.
 */
package app.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SwipeDismissTouchListenerTest {

    /** Swipes the 600 px view horizontally by dx over 1 s and returns the dismissed view, if any. */
    private static View swipe(float dx) {
        // Each call builds its own parent, view and listener, so one swipe cannot leak state into
        // the next; the one-slot array lets the anonymous callback hand back the dismissed view.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(RuntimeEnvironment.getApplication());
        parent.addView(view);
        // Laying out fixes the width at 600 px, the size the listener measures the drag against.
        view.layout(0, 0, 600, 100);
        View[] dismissed = {null};
        SwipeDismissTouchListener listener = new SwipeDismissTouchListener(view, null, new SwipeDismissTouchListener.DismissCallback() {
            @Override
            public boolean canDismiss(Object token) {
                return true;
            }

            @Override
            public void onDismiss(View v, Object token) {
                dismissed[0] = v;
            }
        });
        long t = SystemClock.uptimeMillis();
        listener.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 50, 0));
        // The move goes halfway first, so the listener sees a drag in progress before the up event
        // arrives at the full distance.
        listener.onTouch(view, MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10 + dx / 2, 50, 0));
        listener.onTouch(view, MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10 + dx, 50, 0));
        // Advancing the looper two seconds lets posted animation steps finish; without it
        // onDismiss would not have run when dismissed is read.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        return dismissed[0];
    }

    @Test
    public void dragPastHalfTheWidthDismissesAndAShortOneRestores() {
        // 400 px passes half of 600 (300), so the callback receives the view; 100 px falls short,
        // the view is restored and nothing is reported.
        assertEquals(View.class, swipe(400).getClass());
        assertNull(swipe(100));
    }
}
