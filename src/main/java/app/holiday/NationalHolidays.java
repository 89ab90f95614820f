/*
 * Builds the fixed-date national and Christian public holidays of an Ethiopic year as Holiday
 * objects. A month of -1 returns all eight of them. Any other value returns only the holidays set
 * in that month, so months such as 2, 3, 7 or 10 to 13 give an empty list. Each date is made by
 * setting year, month and day on the current instant in the Ethiopic chronology and keeping only
 * the date part.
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

public abstract class NationalHolidays {

    //================== National Holidays =======================================================//
    //============================================================================================//
    //
    // (2) - Chirstmas (fixed *** 4,29 or 4,28)
    // (3) - Timket (fixed *** 5,11)
    // (4) - Adwa Victory Day (fixed *** 6,23)
    // (5) - National Labor's Day (fixed *** 8,23)
    // (6) - Patriot's Day (fixed *** 8,27)
    // (7) - Ginbot 20 (fixed *** 9,20)
    //
    //============================================================================================//
    static List addNationalHolidays(int ethiopicYear, int ethiopicMonth, Context context) {
        EthiopicChronology ethiopicChron = EthiopicChronology.getInstance();

        List hList = new ArrayList();
        // Each block tests its own month or -1, so more than one block runs only in the whole-year
        // case.
        if(ethiopicMonth == 1 || ethiopicMonth == -1) {
            // ---- 0 + New Year (fixed *** 1,1)
            LocalDate newYearDate = new DateTime(ethiopicChron).withDate(ethiopicYear, 1, 01).toLocalDate();
            hList.add(new Holiday(0, R.string.holiday_national_new_year, "", "", "", "", "", "", HolidayType.HOLIDAY_TYPE_NATIONAL, true, false, newYearDate, context));

            // ---- 1 + Meskal (fixed *** 1,17)
            LocalDate meskalDate = new DateTime(ethiopicChron).withDate(ethiopicYear, 1, 17).toLocalDate();
            // Meskal uses the shorter Holiday constructor without the six empty strings. It is
            // typed as Christian although it sits in the same block as New Year.
            hList.add(new Holiday(1, R.string.holiday_national_meskel, HolidayType.HOLIDAY_TYPE_RELIGEOUS_CHRISTIAN, true, false, meskalDate, context));
        }

        if(ethiopicMonth == 4 || ethiopicMonth == -1) {
            // ---- 2 + Chirstmas (fixed *** 4, 29)
            // falls on the 28th in years divisible by 4
            int chirstmasDay;
            // Example: year 2016 gives 2016 % 4 == 0 and so day 28, while year 2015 gives day 29.
            if (ethiopicYear % 4 == 0) {
                chirstmasDay = 28;
            } else {
                chirstmasDay = 29;
            }
            LocalDate chirstmasDate = new DateTime(ethiopicChron).withDate(ethiopicYear, 4, chirstmasDay).toLocalDate();

            hList.add(new Holiday(2, R.string.holiday_national_christmas, "", "", "", "", "", "", HolidayType.HOLIDAY_TYPE_RELIGEOUS_CHRISTIAN, true, false, chirstmasDate, context));
        }

        if(ethiopicMonth == 5 || ethiopicMonth == -1) {
            // ---- 3 + Timket (fixed *** 5, 11)
            LocalDate timketDate = new DateTime(ethiopicChron).withDate(ethiopicYear, 5, 11).toLocalDate();
            hList.add(new Holiday(3, R.string.holiday_national_baptism, "", "", "", "", "", "", HolidayType.HOLIDAY_TYPE_RELIGEOUS_CHRISTIAN, true, false, timketDate, context));
        }

        if(ethiopicMonth == 6 || ethiopicMonth == -1) {
            // ---- 4 + Adwa Victory Day (fixed *** 6,23)
            LocalDate adwaVictoryDate = new DateTime(ethiopicChron).withDate(ethiopicYear, 6, 23).toLocalDate();
            hList.add(new Holiday(4, R.string.holiday_national_adowa, "", "", "", "", "", "", HolidayType.HOLIDAY_TYPE_NATIONAL, true, false, adwaVictoryDate, context));
        }

        // Month 8 is the only month besides month 1 that yields two holidays.
        if(ethiopicMonth == 8 || ethiopicMonth == -1) {
            // ---- 5 + National Labor's Day (fixed *** 8,23)
            LocalDate nationalLaborDate = new DateTime(ethiopicChron).withDate(ethiopicYear, 8, 23).toLocalDate();
            hList.add(new Holiday(5, R.string.holiday_national_labor_dat, "", "", "", "", "", "", HolidayType.HOLIDAY_TYPE_NATIONAL, true, false, nationalLaborDate, context));

            // ---- 6 + Patriot's Day (fixed *** 8,27)
            LocalDate patriotDate = new DateTime(ethiopicChron).withDate(ethiopicYear, 8, 27).toLocalDate();
            hList.add(new Holiday(6, R.string.holiday_national_patriot_day, "", "", "", "", "", "", HolidayType.HOLIDAY_TYPE_NATIONAL, true, false, patriotDate, context));
        }

        if(ethiopicMonth == 9 || ethiopicMonth == -1) {
            // ---- 7 + Ginbot 20 (fixed *** 9,20)
            LocalDate ginbot20Date = new DateTime(ethiopicChron).withDate(ethiopicYear, 9, 20).toLocalDate();
            hList.add(new Holiday(7, R.string.holiday_national_ginbot_20, "", "", "", "", "", "", HolidayType.HOLIDAY_TYPE_NATIONAL, true, false, ginbot20Date, context));
        }

        // The list is returned in build order, which runs by month; HolidayList later sorts it
        // together with the other lists.
        return hList;
    }
}
