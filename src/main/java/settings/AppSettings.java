package settings;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.calveria.calendar.manager.ApplicationManager;

import app.calendar.CalendarUtils;

import java.util.Locale;

import org.joda.time.Chronology;

/**
 * The user's settings, read from and written to the app's default SharedPreferences under the
 * keys that the settings screen (xml/pref_content) uses.
 */
public abstract class AppSettings {

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(ApplicationManager.getAppContext());
    }

    //================== Language and display ====================================================//
    /** Language code of the app's texts, e.g. "am" or "en". */
    public static String getPrimaryLocale() {
        return preferences().getString("pref_key_primary_locale", "en");
    }

    public static String getLanguage() {
        return getPrimaryLocale();
    }

    public static Locale getLocale() {
        return new Locale(getPrimaryLocale());
    }

    /** Locale of the secondary (Gregorian) dates. */
    public static Locale getSecondaryLocale() {
        return new Locale(preferences().getString("pref_key_secondary_locale", "en"));
    }

    public static boolean isGeezNumberShown() {
        return preferences().getBoolean("pref_key_geez_number_shown", false);
    }

    public static boolean isOrthodoxDayNameShown() {
        return preferences().getBoolean("pref_key_orthodox_day_name_shown", false);
    }

    /**
     * The calendar whose day numbers the month view shows beside the Ethiopic ones, stored by the
     * name CalendarUtils.getChronologyName gives; null for "None".
     */
    public static Chronology getMonthDisplaySetting() {
        return CalendarUtils.getChronologyByName(preferences().getString("pref_key_month_display", "Gregorian"));
    }

    public static boolean isTwentyFourHourMode() {
        return preferences().getBoolean("pref_key_twenty_four_hour", false);
    }

    //================== Holidays ================================================================//
    public static boolean showAllOrthodoxHolidays() {
        return preferences().getBoolean("pref_key_all_orthodox_fasts", false);
    }

    public static boolean showAllMuslimHolidays() {
        return preferences().getBoolean("pref_key_all_muslim_holidays", false);
    }

    /** Days to move a Muslim holiday (by holiday code) in an Ethiopic year; 0 when none is stored. */
    public static int getHolidayOffset(int holidayCode, int ethiopicYear) {
        return preferences().getInt(holidayOffsetKey(holidayCode, ethiopicYear), 0);
    }

    public static void setHolidayOffset(int holidayCode, int ethiopicYear, int offset) {
        preferences().edit().putInt(holidayOffsetKey(holidayCode, ethiopicYear), offset).apply();
    }

    private static String holidayOffsetKey(int holidayCode, int ethiopicYear) {
        return "holiday_offset_" + holidayCode + "_" + ethiopicYear;
    }
}
