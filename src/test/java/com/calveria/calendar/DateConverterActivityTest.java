/*
 * Exercises DateConverterActivity as a user would: pick the source and target chronologies in two
 * spinners, type day, month and year, press convert, and read the result fields joined as
 * day/month/year. Bad input is reported through a snackbar. One activity instance serves every
 * conversion in a test.
 */
package com.calveria.calendar;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DateConverterActivityTest {
    private final DateConverterActivity activity = Robolectric.buildActivity(DateConverterActivity.class).setup().get();

    /**
     * As the asserted results show, spinner index 0 is the Ethiopic calendar and 1 the Gregorian
     * one: Ethiopic 1/1/2017 gives Gregorian 11/9/2024, and Gregorian 7/1/2025 gives Ethiopic
     * 29/4/2017.
     */
    private String convert(int from, int to, String day, String month, String year) {
        ((Spinner) activity.findViewById(R.id.spnr_from_chronology)).setSelection(from);
        ((Spinner) activity.findViewById(R.id.spnr_to_chronology)).setSelection(to);
        ((EditText) activity.findViewById(R.id.txte_from_date)).setText(day);
        ((EditText) activity.findViewById(R.id.txte_from_month)).setText(month);
        ((EditText) activity.findViewById(R.id.txte_from_year)).setText(year);
        activity.findViewById(R.id.btnn_convert).performClick();
        // The looper is drained so the click's result is written before the fields are read.
        ShadowLooper.idleMainLooper();
        return ((TextView) activity.findViewById(R.id.txtv_to_date)).getText() + "/"
                + ((TextView) activity.findViewById(R.id.txtv_to_month)).getText() + "/"
                + ((TextView) activity.findViewById(R.id.txtv_to_year)).getText();
    }

    private String snackbarText() {
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void convertsBothWays() {
        assertEquals("11/9/2024", convert(0, 1, "1", "1", "2017"));
        assertEquals("29/4/2017", convert(1, 0, "7", "1", "2025"));
    }

    @Test
    public void warnsOnNonNumbersAndImpossibleDates() {
        // An empty year is not a number, so the must-be-number message shows.
        convert(0, 1, "1", "1", "");
        assertEquals(activity.getString(R.string.converter_invalid_input_must_be_number), snackbarText());

        // Ethiopic months have 30 days; nothing is converted
        assertEquals("//", convert(0, 1, "31", "1", "2017"));
        assertEquals(activity.getString(R.string.converter_invalid_input_values), snackbarText());
    }
}
