/*
 * Robolectric tests for CalendarUtils and AppUtils: chronology names in both directions,
 * day-period names at their boundary hours, the time-zone list, and number formatting. The
 * Robolectric application supplies the string resources that the expected values are read from.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.calveria.calendar.R;

import java.util.TimeZone;

import org.joda.time.chrono.EthiopicChronology;
import org.joda.time.chrono.IslamicChronology;
import org.joda.time.chrono.ISOChronology;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void chronologyNamesMapBothWays() {
        assertEquals(IslamicChronology.getInstance(), CalendarUtils.getChronologyByName(CalendarUtils.getChronologyName(IslamicChronology.getInstance())));
        assertEquals("Ethiopic", CalendarUtils.getChronologyName(EthiopicChronology.getInstance()));
        // The ISO chronology is named "None", and "None" gives null rather than ISO, so that pair
        // does not round-trip.
        assertEquals("None", CalendarUtils.getChronologyName(ISOChronology.getInstance()));
        assertNull(CalendarUtils.getChronologyByName("None"));
    }

    @Test
    public void dayPeriodsChangeAtTheirHours() {
        // Hours 5 and 6 sit on either side of a change, as do 22 and 23; 25 is out of the day's
        // range and gives the literal "Invalid".
        assertEquals(context.getString(R.string.alarm_day_period_lelit), CalendarUtils.getDayPeriodName(5, context));
        assertEquals(context.getString(R.string.alarm_day_period_maleda), CalendarUtils.getDayPeriodName(6, context));
        assertEquals(context.getString(R.string.alarm_day_period_qetir), CalendarUtils.getDayPeriodName(12, context));
        assertEquals(context.getString(R.string.alarm_day_period_mishit), CalendarUtils.getDayPeriodName(22, context));
        assertEquals(context.getString(R.string.alarm_day_period_lelit), CalendarUtils.getDayPeriodName(23, context));
        assertEquals("Invalid", CalendarUtils.getDayPeriodName(25, context));
    }

    @Test
    public void everyTimeZoneEntryNamesARealZone() {
        for (CalendarUtils.TimeZoneEntry entry : CalendarUtils.TimeZoneEntry.getTimeZones()) {
            // TimeZone.getTimeZone returns GMT for an unknown id, so a misspelled id fails here;
            // the display name serves as the failure message.
            assertEquals(entry.displayName, entry.timeZoneId, TimeZone.getTimeZone(entry.timeZoneId).getID());
        }
    }

    @Test
    public void geezNumeralsJoinPairsWithHundredAndTenThousand() {
        // Fixed expected strings are checked for 1, 30, 100, 2017 and 10000, and localDayNumbers
        // is checked at index 17 against a fixed string as well.
        assertEquals("፩", AppUtils.formatDigits(1));
        assertEquals("፴", AppUtils.formatDigits(30));
        assertEquals("፻", AppUtils.formatDigits(100));
        assertEquals("፳፻፲፯", AppUtils.formatDigits(2017));
        assertEquals("፼", AppUtils.formatDigits(10000));
        assertEquals("፲፯", AppUtils.localDayNumbers[17]);
    }
}
