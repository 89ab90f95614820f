/*
 * Wraps an immutable LocalDate and forwards field reads, comparisons and the start-of-day
 * conversion to it. The fields come in the LocalDate's own chronology, so an Ethiopic date reports
 * its Ethiopic year and a month from 1 to 13.
 */
package calendar;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * A day of the calendar, kept in the chronology it was built with (Ethiopic for holidays).
 */
public class CalendarDate implements Comparable<CalendarDate> {
    private final LocalDate localDate;

    public CalendarDate(LocalDate localDate) {
        this.localDate = localDate;
    }

    public int getYear() {
        return localDate.getYear();
    }

    public int getMonthOfYear() {
        return localDate.getMonthOfYear();
    }

    public int getDayOfMonth() {
        return localDate.getDayOfMonth();
    }

    /**
     * The start of this day in the default time zone, in the same chronology.
     */
    public DateTime getDateTime() {
        return localDate.toDateTimeAtStartOfDay();
    }

    public boolean isBefore(LocalDate other) {
        return localDate.isBefore(other);
    }

    public boolean isAfter(LocalDate other) {
        return localDate.isAfter(other);
    }

    @Override
    public int compareTo(CalendarDate other) {
        // Ordering matches isBefore and isAfter, since all three use the wrapped LocalDate.
        return localDate.compareTo(other.localDate);
    }
}
