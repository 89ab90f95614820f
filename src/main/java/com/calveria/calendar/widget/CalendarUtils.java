/*
 * Example: month 13 has 6 days in 2015 (2015 % 4 == 3) and 5 days in 2016. Any month number other
 * than 13 gives 30.
 */
package com.calveria.calendar.widget;

/**
 * Month lengths of the Ethiopic calendar for the date picker.
 */
abstract class CalendarUtils {

    /**
     * Months 1 to 12 have 30 days; the thirteenth has 5, or 6 in a leap year (year % 4 == 3).
     */
    static int getDaysInMonth(int month, int year) {
        if (month != 13) return 30;
        return year % 4 == 3 ? 6 : 5;
    }
}
