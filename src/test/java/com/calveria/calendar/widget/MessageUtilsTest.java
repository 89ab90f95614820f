/*
 * Checks that MessageUtils.createSnackbar with the INDEFINITE_SUCCESS style returns a snackbar of
 * indefinite length.
 */
package com.calveria.calendar.widget;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.calveria.calendar.R;
import com.google.android.material.snackbar.Snackbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageUtilsTest {

    @Test
    public void indefiniteSuccessStaysUntilDismissed() {
        // Snackbar inflation needs an app theme, so the application is wrapped in AppTheme; a
        // FrameLayout serves as the parent the snackbar attaches to.
        FrameLayout screen = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

        Snackbar snackbar = MessageUtils.createSnackbar(screen, "Saved", MessageUtils.MessageStyle.INDEFINITE_SUCCESS);

        assertEquals(Snackbar.LENGTH_INDEFINITE, snackbar.getDuration());
    }
}
