/*
 * Holds one holiday with its texts resolved up front, all through the Context given to the
 * constructor: the name comes from a string resource, the weekday and month names from arrays. The
 * shorter constructor does the work and the longer one forwards to it. Ordering is by date alone.
 */
package model;

import android.content.Context;

import com.calveria.calendar.R;

import calendar.CalendarDate;

import org.joda.time.LocalDate;

/**
 * One holiday on one Ethiopic day. Holidays sort by date.
 */
public class Holiday implements Comparable<Holiday> {

    /**
     * The kind of holiday; set by the creator and only handed back by getType.
     */
    public enum HolidayType {
        HOLIDAY_TYPE_NATIONAL,
        HOLIDAY_TYPE_RELIGEOUS_CHRISTIAN,
        HOLIDAY_TYPE_RELIGEOUS_MUSLIM,
        HOLIDAY_TYPE_RELIGEOUS_ORTHODOX_ONLY
    }

    private final int code;
    private final String name;
    private final HolidayType type;
    private final boolean publicHoliday;
    private final CalendarDate date;
    private final String label;
    private final String monthName;

    /**
     * The six texts are left empty by every holiday source; the shown name comes from nameRes.
     */
    public Holiday(int code, int nameRes, String text1, String text2, String text3, String text4, String text5, String text6,
                   HolidayType type, boolean publicHoliday, boolean movable, LocalDate date, Context context) {
        this(code, nameRes, type, publicHoliday, movable, date, context);
    }

    /**
     * movable tells the feasts whose date changes from year to year; nothing reads it back.
     */
    public Holiday(int code, int nameRes, HolidayType type, boolean publicHoliday, boolean movable, LocalDate date, Context context) {
        this.code = code;
        // Resolved now, so the name stays in the context's language at construction even if the
        // app's language changes later.
        this.name = context.getString(nameRes);
        this.type = type;
        this.publicHoliday = publicHoliday;
        this.date = new CalendarDate(date);
        // the weekday name labels the day; the month name is the Ethiopic one
        this.label = context.getResources().getStringArray(R.array.ethio_week_name_full)[date.getDayOfWeek() - 1];
        this.monthName = context.getResources().getStringArray(R.array.ethio_month_name_full)[date.getMonthOfYear() - 1];
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public HolidayType getType() {
        return type;
    }

    public boolean isPublicHoliday() {
        return publicHoliday;
    }

    public CalendarDate getDate() {
        return date;
    }

    public String getLabel() {
        return label;
    }

    public String getMonthName() {
        return monthName;
    }

    @Override
    public int compareTo(Holiday other) {
        // Two holidays on the same day compare equal, so a stable sort keeps them in their
        // original order.
        return date.compareTo(other.date);
    }
}
