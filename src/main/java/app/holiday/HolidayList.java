/*
 * Builds the holiday list for an Ethiopic year or month by merging national, Orthodox and Muslim
 * holidays from the three builder classes, then sorting the result. getHolidays reads the two
 * display flags from AppSettings and passes them to buildHolidays. buildHolidays either asks each
 * builder for whole-year lists or builds a one-month Ethiopic interval for the Muslim and Orthodox
 * builders to filter against.
 */
package app.holiday;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import settings.AppSettings;

import org.joda.time.DateTime;
import org.joda.time.chrono.EthiopicChronology;

public abstract class HolidayList {

    //================== Main holidays ===========================================================//
    private static List buildHolidays(int ethiopicYear, int ethiopicMonth, boolean allOrthodoxFasts, boolean allMuslimHolidays, Context context) {
        // overall range of holidays
        List holidays = new ArrayList<>();

        // A month of -1 selects the whole year. In that case the fast days and fixed Orthodox days
        // are added only when the fasts flag is set.
        if(ethiopicMonth == -1) {
            // all holidays for the year
            holidays.addAll(NationalHolidays.addNationalHolidays(ethiopicYear, -1, context));
            holidays.addAll(OrthodoxHolidays.getOrthodoxHolidays(ethiopicYear, context));
            holidays.addAll(MuslimHolidays.getMuslimHolidays(ethiopicYear, context, allMuslimHolidays));
            if(allOrthodoxFasts) {
                holidays.addAll(OrthodoxHolidays.getOrthodoxFastHolidays(ethiopicYear, context));
                holidays.addAll(OrthodoxHolidays.getFixedOrthodoxHolidays(ethiopicYear, context));
            }
        }
        else {
            // The interval runs from midnight on the first day to the last millisecond of the last
            // day, so every instant in the month passes the inclusive range tests downstream. For
            // example, month 3 of 2016 covers 3/1 00:00 to 3/30 23:59:59.999 Ethiopic.
            DateTime start = DateTime.now(EthiopicChronology.getInstance()).withYear(ethiopicYear).withMonthOfYear(ethiopicMonth).dayOfMonth().withMinimumValue().withTimeAtStartOfDay();
            DateTime end = start.dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue();

            // national holidays
            holidays.addAll(NationalHolidays.addNationalHolidays(ethiopicYear, ethiopicMonth, context));

            // Muslim holidays
            List muslimHolidays = MuslimHolidays.addMuslimHolidays(start, end, context, true, allMuslimHolidays);
            holidays.addAll(muslimHolidays);

            // filter orthodox holidays
            List orthodoxHolidays = OrthodoxHolidays.filterOrthodoxHolidays(start, end, context, true, allOrthodoxFasts);
            holidays.addAll(orthodoxHolidays);
        }

        // sort them
        Collections.sort(holidays);
        return holidays;
    }

    public static List getHolidays(int ethiopicYear, int ethiopicMonth, Context context) {
        return buildHolidays(ethiopicYear, ethiopicMonth, AppSettings.showAllOrthodoxHolidays(), AppSettings.showAllMuslimHolidays(), context);
    }
}
