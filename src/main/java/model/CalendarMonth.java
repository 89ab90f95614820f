/*
 * Normalises any date to the start of its month's first day; the range methods and getDates all
 * work from that one field.
 */
package model;

import calendar.CalendarDate;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * One month of the month view, in the chronology of the date it is built from: its first day, the
 * range of instants it covers, and the days of the whole weeks (Monday first) that show it.
 */
public class CalendarMonth {
    private final DateTime firstDay;

    public CalendarMonth(DateTime dayOfMonth) {
        firstDay = dayOfMonth.withDayOfMonth(1).withTimeAtStartOfDay();
    }

    public CalendarDate getStartDate() {
        return new CalendarDate(firstDay.toLocalDate());
    }

    public DateTime getRangeStart() {
        return firstDay;
    }

    /** The start of the next month; the range is half-open. */
    public DateTime getRangeEnd() {
        return firstDay.plusMonths(1);
    }

    public List getDates() {
        List dates = new ArrayList();
        DateTime day = firstDay.withDayOfWeek(1);
        DateTime end = getRangeEnd();
        // Starts at the Monday of the first day's week and runs until it has passed the month and
        // completed a week. A 30-day month starting on a Wednesday gives 2 leading days, 30 in the
        // month and 3 trailing days, 35 in all.
        while (day.isBefore(end) || dates.size() % 7 != 0) {
            dates.add(day);
            day = day.plusDays(1);
        }
        return dates;
    }
}
