/*
 * Checks HolidayList.getHolidays for whole Ethiopic years (month -1) and single months: feast
 * dates in Ethiopic and Gregorian form, sort order, month filtering and chronology. It also checks
 * that MuslimHolidays clamps stored offsets and that an offset moves only its own holiday. find
 * matches entries by the localized name for a string resource, ethiopic formats month/day in the
 * holiday's own chronology, and gregorian re-expresses the same instant in the Gregorian calendar.
 * One test swaps the Joda clock to check that a month's edge day survives a clock that ticks while
 * the list is built.
 */
package app.holiday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calveria.calendar.R;

import java.util.List;

import model.Holiday;
import settings.AppSettings;

import androidx.preference.PreferenceManager;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.joda.time.chrono.EthiopicChronology;
import org.joda.time.chrono.GregorianChronology;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HolidayListTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Compares each name with the localized string for the resource and fails with that name
     * rather than returning null when no holiday matches.
     */
    private static Holiday find(List<Holiday> holidays, int nameRes, Context context) {
        for (Holiday holiday : holidays) {
            if (holiday.getName().equals(context.getString(nameRes))) return holiday;
        }
        throw new AssertionError("missing " + context.getString(nameRes));
    }

    private static String ethiopic(Holiday holiday) {
        // Reads month and day in the date's own chronology, which the month test confirms is
        // Ethiopic, so "4/29" means month 4, day 29 of the Ethiopic year.
        LocalDate date = holiday.getDate().getDateTime().toLocalDate();
        return date.getMonthOfYear() + "/" + date.getDayOfMonth();
    }

    private static String gregorian(Holiday holiday) {
        // Converts the same instant to Gregorian, which is how Ethiopic 2017 month 4 day 29 prints
        // as 2025-01-07.
        return holiday.getDate().getDateTime().withChronology(GregorianChronology.getInstance()).toString("yyyy-MM-dd");
    }

    @Test
    public void wholeYear2017HasTheFeastsOnTheirDays() {
        List<Holiday> year = HolidayList.getHolidays(2017, -1, context);

        assertEquals("1/17", ethiopic(find(year, R.string.holiday_national_meskel, context)));
        Holiday christmas = find(year, R.string.holiday_national_christmas, context);
        assertEquals("4/29", ethiopic(christmas));
        assertEquals("2025-01-07", gregorian(christmas));
        Holiday goodFriday = find(year, R.string.holiday_orthodox_good_friday, context);
        assertEquals("8/10", ethiopic(goodFriday));
        assertEquals("2025-04-18", gregorian(goodFriday));
        Holiday easter = find(year, R.string.holiday_orthodox_easter, context);
        assertEquals("8/12", ethiopic(easter));
        assertEquals("2025-04-20", gregorian(easter));
        // Comparing each adjacent pair with compareTo proves the whole-year list is ascending,
        // with equal dates allowed.
        for (int i = 1; i < year.size(); i++) {
            assertTrue(year.get(i - 1).compareTo(year.get(i)) <= 0);
        }
    }

    @Test
    public void monthQueryKeepsOnlyThatMonthSorted() {
        // Miazia 2017: Good Friday, Easter and the national days of month 8
        List<Holiday> miazia = HolidayList.getHolidays(2017, 8, context);

        // Four entries, all in month 8 and Ethiopic chronology; the expected order puts the two
        // feasts of the 10th and 12th ahead of the two national days.
        assertEquals(4, miazia.size());
        for (Holiday holiday : miazia) {
            assertEquals(8, holiday.getDate().getDateTime().getMonthOfYear());
            assertEquals(EthiopicChronology.getInstance(), holiday.getDate().getDateTime().getChronology());
        }
        assertEquals(context.getString(R.string.holiday_orthodox_good_friday), miazia.get(0).getName());
        assertEquals(context.getString(R.string.holiday_orthodox_easter), miazia.get(1).getName());
        assertEquals(context.getString(R.string.holiday_national_labor_dat), miazia.get(2).getName());
        assertEquals(context.getString(R.string.holiday_national_patriot_day), miazia.get(3).getName());
    }

    @Test
    public void storedMuslimOffsetsAreClampedToTwoDays() {
        // The stored offsets +5 and -4 lie beyond the two-day bound, so the getter reports +2 and
        // -2; the first argument 10 has nothing stored and reads 0. The trailing 1446 is passed
        // through unchanged in each call.
        AppSettings.setHolidayOffset(12, 2017, 5);
        AppSettings.setHolidayOffset(11, 2017, -4);

        assertEquals(2, MuslimHolidays.getClampedOffset(12, 2017, 1446));
        assertEquals(-2, MuslimHolidays.getClampedOffset(11, 2017, 1446));
        assertEquals(0, MuslimHolidays.getClampedOffset(10, 2017, 1446));
    }

    @Test
    public void monthListsHoldEachHolidayOnceOverWholeDaysAndOffsetsMoveOnlyTheirHoliday() {
        // Turning on all Orthodox fasts and all Muslim holidays makes the month lists larger,
        // which is where a holiday could be added twice.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_key_all_orthodox_fasts", true).putBoolean("pref_key_all_muslim_holidays", true).commit();
        // Good Friday and Easter once each with all fasts on, as in the whole year
        List<Holiday> miazia = HolidayList.getHolidays(2016, 8, context);
        int easterDays = 0;
        for (Holiday holiday : miazia) {
            // The two codes counted are the Good Friday and Easter entries the comment above
            // names; a total of exactly two means neither is repeated in the month.
            if (holiday.getCode() == 8 || holiday.getCode() == 9) easterDays++;
        }
        assertEquals(2, easterDays);
        // the Filseta fast begins on Nehase 1 and ends with the Ascension of Mary on the 16th
        List<Holiday> nehase = HolidayList.getHolidays(2016, 12, context);
        assertEquals("12/1", ethiopic(find(nehase, R.string.holiday_orthodox_filiseta, context)));
        assertEquals("12/16", ethiopic(find(nehase, R.string.holiday_orthodox_ascension_of_mary, context)));

        // a clock that moves on between the month's bounds and the holidays built after them
        DateTimeUtils.setCurrentMillisProvider(new DateTimeUtils.MillisProvider() {
            // Starts at noon today and advances one second on every read, so anything the list
            // computes after the month's bounds sees a later time than the bounds did.
            private long now = new LocalDate().toDateTimeAtStartOfDay().plusHours(12).getMillis();

            @Override
            public long getMillis() {
                return now += 1000;
            }
        });
        try {
            // Mewulid must still land on month 2, day 30, the last day of that month, rather than
            // being dropped at the month's edge.
            assertEquals("2/30", ethiopic(find(HolidayList.getHolidays(2012, 2, context), R.string.holiday_national_mewulid, context)));
        } finally {
            // Restoring the system clock in finally keeps the ticking provider from reaching later
            // code, even when the assertion fails.
            DateTimeUtils.setCurrentMillisSystem();
        }

        // an Eid al-Fitr adjustment leaves the Islamic New Year where it was
        String newYear = ethiopic(find(HolidayList.getHolidays(2012, -1, context), R.string.holiday_muslim_new_year, context));
        String eidAlFitr = ethiopic(find(HolidayList.getHolidays(2012, -1, context), R.string.holiday_national_eid_al_fetir, context));
        AppSettings.setHolidayOffset(12, 2012, 1);
        List<Holiday> adjusted = HolidayList.getHolidays(2012, -1, context);
        assertEquals(newYear, ethiopic(find(adjusted, R.string.holiday_muslim_new_year, context)));
        assertTrue(!eidAlFitr.equals(ethiopic(find(adjusted, R.string.holiday_national_eid_al_fetir, context))));
    }
}
