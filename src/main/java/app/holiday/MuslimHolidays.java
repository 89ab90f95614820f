/*
 * Finds Muslim holidays whose Islamic calendar date falls in a time interval and returns them as
 * Holiday objects dated in the Ethiopic calendar. addMuslimHolidays walks every Islamic year the
 * interval touches and builds each fixed Islamic date, keeping those inside the bounds. It then
 * shifts each kept date by a per-holiday offset from getClampedOffset and converts it to an
 * Ethiopic LocalDate. The three main holidays are gated by the first flag and the remaining ones
 * by the second. getMuslimHolidays wraps this with one whole Ethiopic year as the interval.
 */
package app.holiday;

import android.content.Context;

import com.calveria.calendar.R;

import java.util.ArrayList;
import java.util.List;

import model.Holiday;
import model.Holiday.HolidayType;
import settings.AppSettings;

import org.joda.time.DateTime;
import org.joda.time.chrono.EthiopicChronology;
import org.joda.time.chrono.IslamicChronology;

public abstract class MuslimHolidays {

    //================== Muslim Holidays =========================================================//
    // Stored day offset for a holiday, limited to -2..2
    public static int getClampedOffset(int holidayType, int ethiopicYear, int muslimYear) {
        // The offset is looked up in AppSettings by holiday code and Ethiopic year.
        int muslimOffset = AppSettings.getHolidayOffset(holidayType, ethiopicYear);

        // Values outside -2..2 are pulled to the nearest end: a stored 5 becomes 2, -4 becomes -2,
        // and 1 is kept as is.
        if (muslimOffset > 2) muslimOffset = 2;
        else if (muslimOffset < -2) muslimOffset = -2;

        return muslimOffset;
    }

    // -----------------------------------------
    // Muslim holidays falling in the given interval, with the stored offsets applied
    // -----------------------------------------
    static List addMuslimHolidays(DateTime gregorianStart, DateTime gregorianEnd, Context context, boolean religeousMuslims, boolean muslimFixedHolidays) {
        IslamicChronology islamicChron = IslamicChronology.getInstance();
        EthiopicChronology ethiopicChron = EthiopicChronology.getInstance();

        // get current Ethiopic year
        int currentEthiopicYear = gregorianStart.withChronology(ethiopicChron).getYear();

        // range of Islamic years covered by the interval
        int islamicRangeStart = gregorianStart.withChronology(islamicChron).getYear();
        int islamicRangeEnd = gregorianEnd.withChronology(islamicChron).getYear();

        List holidayList = new ArrayList();

        // go over each islamic year to get the fixed dates in the years, and inflate the Ethiopic day
        for (int iSlamicYear = islamicRangeStart; iSlamicYear <= islamicRangeEnd; iSlamicYear++) {
            // get all the fixed muslim holiday dates in this Islamic year
            // 3, 12
            DateTime mewulidGregorian = new DateTime(islamicChron).withDate(iSlamicYear, 3, 12);
            // 10, 1
            DateTime eidFetir = new DateTime(islamicChron).withDate(iSlamicYear, 10, 1);
            // 12, 10
            DateTime eidArafa = new DateTime(islamicChron).withDate(iSlamicYear, 12, 10);

            // add holidays if they fall in the range
            if (religeousMuslims) {

                // add eid fitr
                if (eidFetir.isBefore(gregorianStart) || eidFetir.isAfter(gregorianEnd)) {

                } else {
                    // The same code is passed as the offset key and as the Holiday's first
                    // argument; every holiday below pairs its code the same way.
                    int muslimOffset = getClampedOffset(12, currentEthiopicYear, iSlamicYear);

                    DateTime eidFitrGregorian = eidFetir.plusDays(muslimOffset);
                    // withChronology keeps the instant and only re-reads it in the Ethiopic
                    // calendar, so toLocalDate gives the same day as the shifted Islamic date.
                    holidayList.add(new Holiday(12, R.string.holiday_national_eid_al_fetir, "", "", "", "", "", "", HolidayType.HOLIDAY_TYPE_RELIGEOUS_MUSLIM, true, true, eidFitrGregorian.withChronology(ethiopicChron).toLocalDate(), context));
                }

                // add eid arafa
                if (eidArafa.isBefore(gregorianStart) || eidArafa.isAfter(gregorianEnd)) {

                } else {
                    int muslimOffset = getClampedOffset(11, currentEthiopicYear, iSlamicYear);

                    DateTime eidArafaGregorian = eidArafa.plusDays(muslimOffset);
                    holidayList.add(new Holiday(11, R.string.holiday_national_eid_arafa, "", "", "", "", "", "", HolidayType.HOLIDAY_TYPE_RELIGEOUS_MUSLIM, true, true, eidArafaGregorian.withChronology(ethiopicChron).toLocalDate(), context));
                }

                // add mawlid
                if (mewulidGregorian.isBefore(gregorianStart) || mewulidGregorian.isAfter(gregorianEnd)) {

                } else {
                    int muslimOffset = getClampedOffset(10, currentEthiopicYear, iSlamicYear);

                    DateTime mawlidGregorian = mewulidGregorian.plusDays(muslimOffset);
                    holidayList.add(new Holiday(10, R.string.holiday_national_mewulid, "", "", "", "", "", "", HolidayType.HOLIDAY_TYPE_RELIGEOUS_MUSLIM, true, true, mawlidGregorian.withChronology(ethiopicChron).toLocalDate(), context));
                }
            }

            // Six more dates are built only when this flag is set. Apart from code and name, their
            // Holidays differ from the three above only in the first boolean argument, which is
            // false here instead of true.
            if (muslimFixedHolidays) {
                // 1, 1
                DateTime newYear = new DateTime(islamicChron).withDate(iSlamicYear, 1, 1);
                // 1, 10
                DateTime ashura = new DateTime(islamicChron).withDate(iSlamicYear, 1, 10);
                // 7, 27
                DateTime israMiraj = new DateTime(islamicChron).withDate(iSlamicYear, 7, 27);
                // 8, 15
                DateTime midShaban = new DateTime(islamicChron).withDate(iSlamicYear, 8, 15);
                // 9, 1
                DateTime ramadanBeginning = new DateTime(islamicChron).withDate(iSlamicYear, 9, 1);
                // 12, 8
                DateTime hajj = new DateTime(islamicChron).withDate(iSlamicYear, 12, 8);


                // add new year if it falls in the range
                if (newYear.isBefore(gregorianStart) || newYear.isAfter(gregorianEnd)) {

                } else {
                    int muslimOffset = getClampedOffset(61, currentEthiopicYear, iSlamicYear);

                    DateTime newYearGregorian = newYear.plusDays(muslimOffset);
                    holidayList.add(new Holiday(61, R.string.holiday_muslim_new_year, "", "", "", "", "", "", HolidayType.HOLIDAY_TYPE_RELIGEOUS_MUSLIM, false, true, newYearGregorian.withChronology(ethiopicChron).toLocalDate(), context));
                }

                // add Ashoura if it falls in the range
                if (ashura.isBefore(gregorianStart) || ashura.isAfter(gregorianEnd)) {

                } else {
                    int muslimOffset = getClampedOffset(62, currentEthiopicYear, iSlamicYear);

                    DateTime ashuraGregorian = ashura.plusDays(muslimOffset);
                    holidayList.add(new Holiday(62, R.string.holiday_muslim_ashura, "", "", "", "", "", "", HolidayType.HOLIDAY_TYPE_RELIGEOUS_MUSLIM, false, true, ashuraGregorian.withChronology(ethiopicChron).toLocalDate(), context));
                }

                // the meiraj day is checked against the range but not added
                if (israMiraj.isBefore(gregorianStart) || israMiraj.isAfter(gregorianEnd)) {

                } else {

                }

                // add mid-shaban day if it falls in the range
                if (midShaban.isBefore(gregorianStart) || midShaban.isAfter(gregorianEnd)) {

                } else {
                    int muslimOffset = getClampedOffset(64, currentEthiopicYear, iSlamicYear);

                    DateTime midShabanGregorian = midShaban.plusDays(muslimOffset);
                    holidayList.add(new Holiday(64, R.string.holiday_muslim_mid_shaban, "", "", "", "", "", "", HolidayType.HOLIDAY_TYPE_RELIGEOUS_MUSLIM, false, true, midShabanGregorian.withChronology(ethiopicChron).toLocalDate(), context));
                }

                // add ramadan if it falls in the range
                if (ramadanBeginning.isBefore(gregorianStart) || ramadanBeginning.isAfter(gregorianEnd)) {

                } else {
                    int muslimOffset = getClampedOffset(65, currentEthiopicYear, iSlamicYear);

                    DateTime ramadanBeginningGregorian = ramadanBeginning.plusDays(muslimOffset);
                    holidayList.add(new Holiday(65, R.string.holiday_muslim_ramadan, "", "", "", "", "", "", HolidayType.HOLIDAY_TYPE_RELIGEOUS_MUSLIM, false, true, ramadanBeginningGregorian.withChronology(ethiopicChron).toLocalDate(), context));
                }

                // add hajj if it falls in the range
                if (hajj.isBefore(gregorianStart) || hajj.isAfter(gregorianEnd)) {

                } else {
                    int muslimOffset = getClampedOffset(66, currentEthiopicYear, iSlamicYear);

                    DateTime hajjGregorian = hajj.plusDays(muslimOffset);
                    holidayList.add(new Holiday(66, R.string.holiday_muslim_hajj_pilgrimage, "", "", "", "", "", "", HolidayType.HOLIDAY_TYPE_RELIGEOUS_MUSLIM, false, true, hajjGregorian.withChronology(ethiopicChron).toLocalDate(), context));
                }
            }
        }

        return holidayList;
    }

    // -----------------------------------------
    // Muslim holidays of one Ethiopic year
    // -----------------------------------------
    public static List getMuslimHolidays(int ethiopicYear, Context context, boolean allMuslims) {
        // The interval runs from midnight on 1/1 of the given Ethiopic year to midnight on 1/1 of
        // the next, e.g. 2016-01-01 to 2017-01-01. Holiday instants carry the current time of day,
        // so one dated on the end day lies after pe and is left out unless the clock reads exactly
        // midnight.
        DateTime ps = DateTime.now(EthiopicChronology.getInstance()).withYear(ethiopicYear).withMonthOfYear(1).withDayOfMonth(1).withTimeAtStartOfDay();
        DateTime pe = DateTime.now(EthiopicChronology.getInstance()).withYear(ethiopicYear + 1).withMonthOfYear(1).withDayOfMonth(1).withTimeAtStartOfDay();

        // The first flag is fixed to true, so the three main holidays are always searched; the
        // caller's flag decides the other five.
        return addMuslimHolidays(ps, pe, context, true, allMuslims);
    }
}
