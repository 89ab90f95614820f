/*
 * Changes preferences through SettingActivity's own preference objects. It then checks that
 * AppSettings and HolidayList see the new values at once, with no restart. The Nineveh fast serves
 * as the probe: it must be absent from the 2017 list before the all-fasts box is ticked and
 * present after. The test ends by pressing back.
 */
package com.calveria.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.widget.Toast;

import java.util.List;

import app.holiday.HolidayList;
import model.Holiday;
import settings.AppSettings;

import org.joda.time.chrono.IslamicChronology;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Matches by exact name, so the name must come from the same string resource the list uses.
     */
    private static boolean hasHoliday(List<Holiday> holidays, String name) {
        for (Holiday holiday : holidays) {
            if (holiday.getName().equals(name)) return true;
        }
        return false;
    }

    @Test
    public void settingsChangeWhatTheAppReadsAndBackCloses() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String nineveh = activity.getString(R.string.holiday_orthodox_nineveh);
        // Baseline taken before any preference is changed; without it the later check would prove
        // nothing.
        assertTrue(!hasHoliday(HolidayList.getHolidays(2017, -1, activity), nineveh));

        ((ListPreference) activity.findPreference("pref_key_month_display")).setValue("Islamic");
        ((CheckBoxPreference) activity.findPreference("pref_key_all_orthodox_fasts")).setChecked(true);

        // Storing the value "Islamic" is expected to make the month display read as the
        // IslamicChronology singleton.
        assertEquals(IslamicChronology.getInstance(), AppSettings.getMonthDisplaySetting());
        assertTrue(hasHoliday(HolidayList.getHolidays(2017, -1, activity), nineveh));
        // The widget-settings entry must open its screen with generalPreference set to true.
        assertTrue(activity.findPreference("pref_key_widget_settings").getIntent().getBooleanExtra("generalPreference", false));

        activity.onBackPressed();
        // The first back press is expected to show a short toast.
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        // Finishing is checked only after 200 ms of main-looper time, so work posted with a delay
        // up to that also counts.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }
}
