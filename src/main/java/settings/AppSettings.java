/*
 * Static accessors over the app's default SharedPreferences, one key per setting, reached through
 * the application context so no caller needs a Context. Nothing is cached: every getter reads the
 * store again, so a change made on the settings screen shows at the next call. Setters use apply,
 * which updates the in-memory values at once and writes to disk in the background.
 */
package settings;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.calveria.calendar.R;
import com.calveria.calendar.manager.ApplicationManager;

import app.calendar.CalendarUtils;

import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.Chronology;

/**
 * The user's settings, read from and written to the app's default SharedPreferences under the
 * keys that the settings screen (xml/pref_content) uses.
 */
public abstract class AppSettings {

    /**
     * Looked up on each call; the key strings in this class must match those in xml/pref_content,
     * or reads fall back to the defaults written here.
     */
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
        // Builds a Locale from the stored language code alone, with no country.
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
        // With nothing stored, the Gregorian name is looked up; callers must handle a null
        // chronology.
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
        // Each offset has its own key per code and year, so code 7 in year y reads
        // holiday_offset_7_y and a correction for one year never moves the holiday in another.
        return preferences().getInt(holidayOffsetKey(holidayCode, ethiopicYear), 0);
    }

    public static void setHolidayOffset(int holidayCode, int ethiopicYear, int offset) {
        preferences().edit().putInt(holidayOffsetKey(holidayCode, ethiopicYear), offset).apply();
    }

    private static String holidayOffsetKey(int holidayCode, int ethiopicYear) {
        // The underscores keep keys apart: code 1 with year 12 gives holiday_offset_1_12 and code
        // 11 with year 2 gives holiday_offset_11_2.
        return "holiday_offset_" + holidayCode + "_" + ethiopicYear;
    }

    /** Set when the settings screen leaves the Amharic language. */
    public static void setAmharicMode(boolean amharicMode) {
        preferences().edit().putBoolean("pref_key_amharic_mode", amharicMode).apply();
    }

    /**
     * Before the settings screen opens, every preference not yet stored gets the default value
     * of xml/pref_content, so the screen shows what the app reads.
     */
    public static void onOpenSettings() {
        // The framework PreferenceManager writes to the same default preferences file that
        // preferences() reads. With readAgain false, the defaults go in only while that file has
        // no record of defaults being set, so later calls leave stored values alone.
        android.preference.PreferenceManager.setDefaultValues(ApplicationManager.getAppContext(), R.xml.pref_content, false);
    }

    //================== Launches ================================================================//
    public static boolean isFirstLaunch() {
        // Reads true until setFirstLaunch stores false, so a fresh install counts as a first
        // launch.
        return preferences().getBoolean("first_launch", true);
    }

    public static void setFirstLaunch(boolean firstLaunch) {
        preferences().edit().putBoolean("first_launch", firstLaunch).apply();
    }

    public static int getLaunchCount() {
        return preferences().getInt("launch_count", 0);
    }

    public static void setLaunchCount(int launchCount) {
        preferences().edit().putInt("launch_count", launchCount).apply();
    }

    public static void resetLaunchCount() {
        // Stores 0 rather than removing the key; the getter gives 0 either way.
        setLaunchCount(0);
    }

    /** When the user was last asked to rate the app. */
    public static long getLastPromptTime() {
        // Reads 0 when no prompt has been recorded.
        return preferences().getLong("last_prompt_time", 0L);
    }

    public static void setLastPromptTime(long time) {
        preferences().edit().putLong("last_prompt_time", time).apply();
    }

    public static void setLastExitTime(long time) {
        preferences().edit().putLong("last_exit_time", time).apply();
    }

    /** When the alarm screen was last opened. */
    public static void setCurrentTime(long time) {
        preferences().edit().putLong("current_time", time).apply();
    }

    //================== Widgets =================================================================//
    public static boolean isLightTheme() {
        return preferences().getBoolean("pref_key_widget_light_theme", true);
    }

    /** Zone of the daily widget's first clock; the device's zone until one is picked. */
    public static String getPrimaryTimeZone() {
        // The default is the device's zone at the moment of the call and is not stored, so until a
        // zone is picked the first clock follows the device's zone changes.
        return preferences().getString("widget_primary_time_zone_id", TimeZone.getDefault().getID());
    }

    public static void setPrimaryTimeZoneId(String timeZoneId) {
        preferences().edit().putString("widget_primary_time_zone_id", timeZoneId).apply();
    }

    public static String getPrimaryTimeZoneLabel() {
        // Id and name live under separate keys and are set by separate calls; setting one leaves
        // the other as it was.
        return preferences().getString("widget_primary_time_zone_name", "");
    }

    public static void setPrimaryTimeZoneName(String name) {
        preferences().edit().putString("widget_primary_time_zone_name", name).apply();
    }

    /** Zone of the daily widget's second clock; Addis Ababa until one is picked. */
    public static String getSecondaryTimeZone() {
        // Unlike the first clock's, this default is fixed and does not follow the device.
        return preferences().getString("widget_secondary_time_zone_id", "Africa/Addis_Ababa");
    }

    public static void setSecondaryTimeZoneId(String timeZoneId) {
        preferences().edit().putString("widget_secondary_time_zone_id", timeZoneId).apply();
    }

    public static String getSecondaryTimeZoneLabel() {
        return preferences().getString("widget_secondary_time_zone_name", "");
    }

    public static void setSecondaryTimeZoneName(String name) {
        preferences().edit().putString("widget_secondary_time_zone_name", name).apply();
    }

    public static boolean isSecondaryHidden() {
        return preferences().getBoolean("widget_secondary_hidden", false);
    }

    public static void setSecondaryHidden(boolean hidden) {
        preferences().edit().putBoolean("widget_secondary_hidden", hidden).apply();
    }

    public static int getTransparency() {
        // Stored as given; this class puts no range on the value.
        return preferences().getInt("widget_transparency", 0);
    }

    public static void setTransparency(int transparency) {
        preferences().edit().putInt("widget_transparency", transparency).apply();
    }

    public static boolean isTransparentBackground() {
        return preferences().getBoolean("widget_transparent_background", false);
    }

    public static void setTransparentBackground(boolean transparent) {
        preferences().edit().putBoolean("widget_transparent_background", transparent).apply();
    }
}
