/*
 * Computes the Orthodox Christian holidays of an Ethiopic year. All movable feasts hang from one
 * anchor, the Nineveh date. getEpact gives a value in 1..30, which picks month 1 or 2 for a test
 * day; getPaschalWeekdayOffset adds 2 to 8 days based on that day's weekday, and the sum is placed
 * in month 5 or 6. buildOrthodoxHolidays adds fixed day counts to Nineveh, while
 * getFixedOrthodoxHolidays uses set Ethiopic dates. filterOrthodoxHolidays merges these lists for
 * one year and keeps the entries inside an interval.
 */
package app.holiday;

import android.content.Context;

import com.calveria.calendar.R;

import java.util.ArrayList;
import java.util.List;

import model.Holiday;
import model.Holiday.HolidayType;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.chrono.EthiopicChronology;

public abstract class OrthodoxHolidays {

    public static List getFixedOrthodoxHolidays(int ethiopicYear, Context context) {
        List hList = new ArrayList();
        //===================================================================
        // fixed days of the Ethiopic calendar
        //===================================================================
        // (51) - Lideta (fixed *** 9,1)
        // (52) - Filiseta (fixed *** 12, 1)
        // (53) - Debre Tabor (fixed *** 12, 13)
        // (54) - Ascension of Mary (fixed *** 12, 16)
        // (55) - Kana Zegelile (fixed *** 5, 12)
        // (56) - Ghad (3 15)

        EthiopicChronology ethiopicChron = EthiopicChronology.getInstance();

        // This is the current date with only the year replaced; month and day are then set
        // explicitly for each holiday below.
        LocalDate ethiopicRangeStart = new LocalDate(ethiopicChron).withYear(ethiopicYear);

        hList.add(new Holiday(56, R.string.holiday_orthodox_ghad, HolidayType.HOLIDAY_TYPE_RELIGEOUS_ORTHODOX_ONLY, false, false, ethiopicRangeStart.withMonthOfYear(3).withDayOfMonth(15), context));
        hList.add(new Holiday(55, R.string.holiday_orthodox_kana_zegelila, HolidayType.HOLIDAY_TYPE_RELIGEOUS_ORTHODOX_ONLY, false, false, ethiopicRangeStart.withMonthOfYear(5).withDayOfMonth(12), context));

        hList.add(new Holiday(51, R.string.holiday_orthodox_lideta, HolidayType.HOLIDAY_TYPE_RELIGEOUS_ORTHODOX_ONLY, false, false, ethiopicRangeStart.withMonthOfYear(9).withDayOfMonth(1), context));
        hList.add(new Holiday(52, R.string.holiday_orthodox_filiseta, HolidayType.HOLIDAY_TYPE_RELIGEOUS_ORTHODOX_ONLY, false, false, ethiopicRangeStart.withMonthOfYear(12).withDayOfMonth(1), context));
        hList.add(new Holiday(53, R.string.holiday_orthodox_debre_tabor, HolidayType.HOLIDAY_TYPE_RELIGEOUS_ORTHODOX_ONLY, false, false, ethiopicRangeStart.withMonthOfYear(12).withDayOfMonth(13), context));
        hList.add(new Holiday(54, R.string.holiday_orthodox_ascension_of_mary, HolidayType.HOLIDAY_TYPE_RELIGEOUS_ORTHODOX_ONLY, false, false, ethiopicRangeStart.withMonthOfYear(12).withDayOfMonth(16), context));

        return hList;
    }

    /**
     * Example: 2016 gives cy 7516, g 11, cp 29, gc 10, gc1 110, gc2 20 and an epact of 10. Since
     * gc2 is a remainder modulo 30, the result always lies between 1 and 30.
     */
    public static int getEpact(int ethioYear) {
        int cy = ethioYear + 5500;
        int g = cy % 19;
        int cp = g + 18;
        int gc = cp % 19;
        int gc1 = gc * 11;
        int gc2 = gc1 % 30;
        int e = 30 - gc2;
        return e;
    }

    public static List getOrthodoxHolidays(int ethiopicYear, Context context) {

        return buildOrthodoxHolidays(ethiopicYear, true, false, context);
    }

    /**
     * Returns an empty list when both flags are false. With only the first flag set it yields Good
     * Friday and Easter; with only the second, the nine fasts; with both, all eleven.
     */
    public static List buildOrthodoxHolidays(int ethiopicYear, boolean includeOrthodoxHolidays, boolean allOrthodoxFasts, Context context) {
        List hList = new ArrayList();

        // if we don't want any of these, just return an empty list
        if (!includeOrthodoxHolidays && !allOrthodoxFasts) return hList;

        //-------------------------------
        // compute the start of the Nineveh fast; Easter and the fasts are counted from it
        //-------------------------------
        int epact = getEpact(ethiopicYear);

        // month used to place the epact
        int easterMonthPlacement = 2;
        // An epact of 14 or more is placed in month 1 and a smaller one in month 2; for example,
        // epact 10 uses 2/10 of the year as the test day.
        if (epact >= 14) easterMonthPlacement = 1;

        int paschalWeekdayOffset = OrthodoxHolidays.getPaschalWeekdayOffset(ethiopicYear, easterMonthPlacement, epact);
        int paschalDay = epact + paschalWeekdayOffset;

        int easterMonth = 6;
        // Month 5 is chosen only for a month-1 placement whose sum stays within 30; otherwise the
        // date goes to month 6. Epact 20 with offset 5 gives 25, so month 5 day 25. Epact 25 with
        // offset 8 gives 33, so month 6 day 3. Epact 10 with offset 8 gives 18, so month 6 day 18.
        if (paschalDay <= 30 && easterMonthPlacement != 2) easterMonth = 5;

        int easterDay = paschalDay % 30;
        // A sum of exactly 30 leaves remainder 0, which is no valid day, so it maps to day 30 of
        // the chosen month.
        if (easterDay == 0) easterDay = 30;

        // Every movable date below is this anchor plus a fixed number of days. For instance,
        // Easter is 69 days later and Good Friday 67, two days before Easter.
        LocalDate ninevehDate = new LocalDate(ethiopicYear, easterMonth, easterDay, EthiopicChronology.getInstance());

        if (includeOrthodoxHolidays) {
            //-------------------------------
            // add the easter holidays
            //-------------------------------
            // Good Friday
            hList.add(new Holiday(9, R.string.holiday_orthodox_good_friday, HolidayType.HOLIDAY_TYPE_RELIGEOUS_CHRISTIAN, true, true, ninevehDate.plusDays(67), context));
            // Easter
            hList.add(new Holiday(8, R.string.holiday_orthodox_easter, HolidayType.HOLIDAY_TYPE_RELIGEOUS_CHRISTIAN, true, true, ninevehDate.plusDays(69), context));
        }

        if (allOrthodoxFasts) {
            hList.add(new Holiday(40, R.string.holiday_orthodox_nineveh, HolidayType.HOLIDAY_TYPE_RELIGEOUS_ORTHODOX_ONLY, false, true, ninevehDate.plusDays(0), context));
            hList.add(new Holiday(41, R.string.holiday_orthodox_hudade, HolidayType.HOLIDAY_TYPE_RELIGEOUS_ORTHODOX_ONLY, false, true, ninevehDate.plusDays(14), context));
            hList.add(new Holiday(42, R.string.holiday_orthodox_debre_zeit, HolidayType.HOLIDAY_TYPE_RELIGEOUS_ORTHODOX_ONLY, false, true, ninevehDate.plusDays(41), context));
            hList.add(new Holiday(43, R.string.holiday_orthodox_hosanna, HolidayType.HOLIDAY_TYPE_RELIGEOUS_ORTHODOX_ONLY, false, true, ninevehDate.plusDays(62), context));
            hList.add(new Holiday(46, R.string.holiday_orthodox_rikabe_kahanat, HolidayType.HOLIDAY_TYPE_RELIGEOUS_ORTHODOX_ONLY, false, true, ninevehDate.plusDays(93), context));
            hList.add(new Holiday(47, R.string.holiday_orthodox_ascension_of_jesus, HolidayType.HOLIDAY_TYPE_RELIGEOUS_ORTHODOX_ONLY, false, true, ninevehDate.plusDays(108), context));
            hList.add(new Holiday(48, R.string.holiday_orthodox_poaraklete, HolidayType.HOLIDAY_TYPE_RELIGEOUS_ORTHODOX_ONLY, false, true, ninevehDate.plusDays(118), context));
            hList.add(new Holiday(49, R.string.holiday_orthodox_apostles_fast, HolidayType.HOLIDAY_TYPE_RELIGEOUS_ORTHODOX_ONLY, false, true, ninevehDate.plusDays(119), context));
            hList.add(new Holiday(50, R.string.holiday_orthodox_salivation_fast, HolidayType.HOLIDAY_TYPE_RELIGEOUS_ORTHODOX_ONLY, false, true, ninevehDate.plusDays(121), context));
        }


        return hList;
    }

    public static List getOrthodoxFastHolidays(int ethiopicYear, Context context) {

        return buildOrthodoxHolidays(ethiopicYear, false, true, context);
    }

    static List filterOrthodoxHolidays(DateTime gregorianStart, DateTime gregorianEnd, Context context, boolean includeOrthodoxHolidays, boolean allOrthodoxFasts) {
        List hList = new ArrayList();
        // take the year from the beggining
        int ethiopicYear = gregorianStart.getYear();

        // get all orthodox holidays of this year; with all fasts on, the block below adds them
        if (includeOrthodoxHolidays && !allOrthodoxFasts)
            if (5 < gregorianStart.getMonthOfYear() && gregorianEnd.getMonthOfYear() < 10) {
                // generate only orthodox holidays + fasts
                List holidayList = OrthodoxHolidays.getOrthodoxHolidays(ethiopicYear, context);
                holidayList.addAll(OrthodoxHolidays.getOrthodoxFastHolidays(ethiopicYear, context));
                for (int i = 0; i < holidayList.size(); i++) {
                    Holiday currentHoliday = (Holiday) holidayList.get(i);
                    // only Good Friday and Easter
                    if ((currentHoliday.getCode() == 9) || (currentHoliday.getCode() == 8)) {
                        // add only those holidays that fall in the interval
                        boolean isInRange = true;
                        // A holiday is rejected only when strictly before the start day or
                        // strictly after the end day, so both bounds are inclusive.
                        if (currentHoliday.getDate().isBefore(gregorianStart.toLocalDate())) {
                            // start not in range
                            isInRange = false;
                        }
                        if (currentHoliday.getDate().isAfter(gregorianEnd.toLocalDate())) {
                            // end not in range
                            isInRange = false;
                        }

                        if (!isInRange) {
                            // skip
                        } else {
                            hList.add(currentHoliday);
                        }
                    }
                }
            }

        // all orthodox holidays, fasts and fixed days
        if (allOrthodoxFasts) {
            // With the fasts flag set, all three lists are merged and filtered, which already
            // includes Good Friday and Easter. The first block's guard keeps those two from being
            // added twice.
            List holidayList = OrthodoxHolidays.getOrthodoxHolidays(ethiopicYear, context);
            holidayList.addAll(OrthodoxHolidays.getOrthodoxFastHolidays(ethiopicYear, context));
            holidayList.addAll(OrthodoxHolidays.getFixedOrthodoxHolidays(ethiopicYear, context));
            for (int i = 0; i < holidayList.size(); i++) {
                Holiday currentHoliday = (Holiday) holidayList.get(i);

                // now add only those holidays that fall in the interval
                boolean isInRange = true;
                if (currentHoliday.getDate().isBefore(gregorianStart.toLocalDate())) {
                    // start not in range
                    isInRange = false;
                }
                if (currentHoliday.getDate().isAfter(gregorianEnd.toLocalDate())) {
                    // end not in range
                    isInRange = false;
                }

                if (!isInRange) {
                    // skip
                } else {
                    hList.add(currentHoliday);
                }
            }
        }

        return hList;
    }


    private static int getPaschalWeekdayOffset(int ethioYear, int easterMonthPlacement, int epact) {
        EthiopicChronology ethiopicChron = EthiopicChronology.getInstance();
        // The epact is used directly as the day of month. Months 1 and 2 have 30 days, so any
        // epact from getEpact is a valid day.
        LocalDate testDay = new LocalDate(ethiopicChron).withYear(ethioYear).withMonthOfYear(easterMonthPlacement).withDayOfMonth(epact);

        // getDayOfWeek runs from 1 (Monday) to 7 (Sunday), so IND_1 lies between 119 and 125 here.
        // For example, a Sunday test day gives 119 % 7 = 0, which is then lifted to 7.
        int IND_1 = 126 - testDay.getDayOfWeek();

        // offset is kept between 2 and 8
        int IND_2 = IND_1 % 7;
        // A remainder of 0 or 1 is lifted by 7, so 126 - 120 = 6 stays 6 and 126 - 125 = 1 becomes
        // 8. Java % keeps the sign of 126 - testDay.getDayOfWeek(), so the 2..8 range holds only while that
        // difference is non-negative.
        if (IND_2 <= 1) IND_2 += 7;

        return IND_2;
    }


}
