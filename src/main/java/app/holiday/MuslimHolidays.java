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
        int muslimOffset = AppSettings.getHolidayOffset(holidayType, ethiopicYear);

        // Out-of-range values are pinned to the nearest end: a stored 5 becomes 2 and -4 becomes
        // -2. The lookup key is the holiday code and the Ethiopic year; muslimYear plays no part
        // in it.
        if (muslimOffset > 2) muslimOffset = 2;
        else if (muslimOffset < -2) muslimOffset = -2;

        return muslimOffset;
    }

    // -----------------------------------------
    // Muslim holidays falling in the given interval, with the stored offsets applied
    // -----------------------------------------
    static List addMuslimHolidays(DateTime gregorianStart, DateTime gregorianEnd, Context context, boolean religeousMuslims, boolean muslimFixedHolidays) {
        IslamicChronology islamicChron = IslamicChronology.L0();
        EthiopicChronology ethiopicChron = EthiopicChronology.L0();

        // get current Ethiopic year
        int currentEthiopicYear = gregorianStart.b0(ethiopicChron).J();

        // range of Islamic years covered by the interval
        int islamicRangeStart = gregorianStart.b0(islamicChron).J();
        // The loop below includes both ends. An interval touching two Islamic years checks both. A
        // whole Ethiopic year is longer than an Islamic year, so it always touches at least two.
        int islamicRangeEnd = gregorianEnd.b0(islamicChron).J();

        List holidayList = new ArrayList();

        // go over each islamic year to get the fixed dates in the years, and inflate the Ethiopic day
        for (int iSlamicYear = islamicRangeStart; iSlamicYear <= islamicRangeEnd; iSlamicYear++) {
            // get all the fixed muslim holiday dates in this Islamic year
            // 3, 12
            DateTime mewulidGregorian = new DateTime(islamicChron).c0(iSlamicYear, 3, 12);
            // 10, 1
            DateTime eidFetir = new DateTime(islamicChron).c0(iSlamicYear, 10, 1);
            // 12, 10
            DateTime eidArafa = new DateTime(islamicChron).c0(iSlamicYear, 12, 10);

            // add holidays if they fall in the range
            if (religeousMuslims) {

                // add eid fitr
                if (eidFetir.r(gregorianStart) || eidFetir.x(gregorianEnd)) {

                } else {
                    // Every Islamic year in the loop reads the offset stored for
                    // currentEthiopicYear. An interval spanning two Islamic years therefore shifts
                    // both by the same amount.
                    int muslimOffset = getClampedOffset(12, currentEthiopicYear, iSlamicYear);

                    // The range test above used the date before the offset was applied. A date
                    // near an interval edge is kept or dropped on its unshifted value, and the
                    // shifted date may land just outside.
                    DateTime eidFitrGregorian = eidFetir.X(muslimOffset);
                    holidayList.add(new Holiday(12, R.string.holiday_national_eid_al_fetir, "", "", "", "", "", "", HolidayType.HOLIDAY_TYPE_RELIGEOUS_MUSLIM, true, true, eidFitrGregorian.b0(ethiopicChron).a0(), context));
                }

                // add eid arafa
                if (eidArafa.r(gregorianStart) || eidArafa.x(gregorianEnd)) {

                } else {
                    int muslimOffset = getClampedOffset(11, currentEthiopicYear, iSlamicYear);

                    DateTime eidArafaGregorian = eidArafa.X(muslimOffset);
                    holidayList.add(new Holiday(11, R.string.holiday_national_eid_arafa, "", "", "", "", "", "", HolidayType.HOLIDAY_TYPE_RELIGEOUS_MUSLIM, true, true, eidArafaGregorian.b0(ethiopicChron).a0(), context));
                }

                // add mawlid
                if (mewulidGregorian.r(gregorianStart) || mewulidGregorian.x(gregorianEnd)) {

                } else {
                    int muslimOffset = getClampedOffset(10, currentEthiopicYear, iSlamicYear);

                    DateTime mawlidGregorian = mewulidGregorian.X(muslimOffset);
                    holidayList.add(new Holiday(10, R.string.holiday_national_mewulid, "", "", "", "", "", "", HolidayType.HOLIDAY_TYPE_RELIGEOUS_MUSLIM, true, true, mawlidGregorian.b0(ethiopicChron).a0(), context));
                }
            }

            // HolidayList and getMuslimHolidays both pass true for religeousMuslims, so the three
            // main holidays are checked on both paths. This flag separately gates the extra days
            // below.
            if (muslimFixedHolidays) {
                // 1, 1
                DateTime newYear = new DateTime(islamicChron).c0(iSlamicYear, 1, 1);
                // 1, 10
                DateTime ashura = new DateTime(islamicChron).c0(iSlamicYear, 1, 10);
                // 7, 27
                fd.b_2 israMiraj = new DateTime(islamicChron).c0(iSlamicYear, 7, 27);
                // 8, 15
                DateTime midShaban = new DateTime(islamicChron).c0(iSlamicYear, 8, 15);
                // 9, 1
                DateTime ramadanBeginning = new DateTime(islamicChron).c0(iSlamicYear, 9, 1);
                // 12, 8
                DateTime hajj = new DateTime(islamicChron).c0(iSlamicYear, 12, 8);


                // add new year if it falls in the range
                if (newYear.r(gregorianStart) || newYear.x(gregorianEnd)) {

                } else {
                    int muslimOffset = getClampedOffset(12, currentEthiopicYear, iSlamicYear);

                    DateTime newYearGregorian = newYear.X(muslimOffset);
                    holidayList.add(new Holiday(12, R.string.holiday_muslim_new_year, "", "", "", "", "", "", HolidayType.HOLIDAY_TYPE_RELIGEOUS_MUSLIM, false, true, newYearGregorian.b0(ethiopicChron).a0(), context));
                }

                // add Ashoura if it falls in the range
                if (ashura.r(gregorianStart) || ashura.x(gregorianEnd)) {

                } else {
                    int muslimOffset = getClampedOffset(62, currentEthiopicYear, iSlamicYear);

                    DateTime ashuraGregorian = ashura.X(muslimOffset);
                    holidayList.add(new Holiday(62, R.string.holiday_muslim_ashura, "", "", "", "", "", "", HolidayType.HOLIDAY_TYPE_RELIGEOUS_MUSLIM, false, true, ashuraGregorian.b0(ethiopicChron).a0(), context));
                }

                // the meiraj day is checked against the range but not added
                if (israMiraj.r(gregorianStart) || israMiraj.x(gregorianEnd)) {

                } else {

                }

                // add mid-shaban day if it falls in the range
                if (midShaban.r(gregorianStart) || midShaban.x(gregorianEnd)) {

                } else {
                    int muslimOffset = getClampedOffset(64, currentEthiopicYear, iSlamicYear);

                    DateTime midShabanGregorian = midShaban.X(muslimOffset);
                    holidayList.add(new Holiday(64, R.string.holiday_muslim_mid_shaban, "", "", "", "", "", "", HolidayType.HOLIDAY_TYPE_RELIGEOUS_MUSLIM, false, true, midShabanGregorian.b0(ethiopicChron).a0(), context));
                }

                // add ramadan if it falls in the range
                if (ramadanBeginning.r(gregorianStart) || ramadanBeginning.x(gregorianEnd)) {

                } else {
                    int muslimOffset = getClampedOffset(65, currentEthiopicYear, iSlamicYear);

                    DateTime ramadanBeginningGregorian = ramadanBeginning.X(muslimOffset);
                    holidayList.add(new Holiday(65, R.string.holiday_muslim_ramadan, "", "", "", "", "", "", HolidayType.HOLIDAY_TYPE_RELIGEOUS_MUSLIM, false, true, ramadanBeginningGregorian.b0(ethiopicChron).a0(), context));
                }

                // add hajj if it falls in the range
                if (hajj.r(gregorianStart) || hajj.x(gregorianEnd)) {

                } else {
                    int muslimOffset = getClampedOffset(66, currentEthiopicYear, iSlamicYear);

                    DateTime hajjGregorian = hajj.X(muslimOffset);
                    holidayList.add(new Holiday(66, R.string.holiday_muslim_hajj_pilgrimage, "", "", "", "", "", "", HolidayType.HOLIDAY_TYPE_RELIGEOUS_MUSLIM, false, true, hajjGregorian.b0(ethiopicChron).a0(), context));
                }
            }
        }

        return holidayList;
    }

    // -----------------------------------------
    // Muslim holidays of one Ethiopic year
    // -----------------------------------------
    public static List getMuslimHolidays(int ethiopicYear, Context context, boolean allMuslims) {
        // The two bounds come from the same chain with the same 1, 1 arguments and differ only in
        // ethiopicYear versus ethiopicYear + 1. Whether the closing day itself is kept depends on
        // the range tests in addMuslimHolidays.
        DateTime ps = DateTime.W(EthiopicChronology.L0()).n0(ethiopicYear).k0(1).d0(1).m0();
        DateTime pe = DateTime.W(EthiopicChronology.L0()).n0(ethiopicYear + 1).k0(1).d0(1).m0();

        return addMuslimHolidays(ps, pe, context, true, allMuslims);
    }
}
