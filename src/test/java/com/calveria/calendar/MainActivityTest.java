/*
 * Launches MainActivity and walks its bottom navigation tabs, checking each screen against values
 * computed on their own with Joda-Time's Ethiopic chronology. After every tab change the main
 * looper is idled, so the fragment switch finishes before views are read. Both later tabs are read
 * through the same R.id.text id, so the read finds whichever screen is showing.
 */
package com.calveria.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.joda.time.DateTime;
import org.joda.time.chrono.EthiopicChronology;
import org.joda.time.chrono.GregorianChronology;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachTabShowsItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        DateTime today = new DateTime(EthiopicChronology.getInstance());
        // Joda months start at 1 and the array at 0, so month 13 reads index 12.
        String month = activity.getResources().getStringArray(R.array.ethio_month_name_full)[today.getMonthOfYear() - 1];
        assertEquals(month + " " + today.getYear(), ((TextView) activity.findViewById(R.id.btnn_curr_month)).getText().toString());

        BottomNavigationView tabs = activity.findViewById(R.id.nav_view);
        tabs.setSelectedItemId(R.id.navigation_dashboard);
        ShadowLooper.idleMainLooper();
        String converter = ((TextView) activity.findViewById(R.id.text)).getText().toString();
        // The converter screen is expected to contain today's Gregorian date as dd/MM/yyyy.
        assertTrue(converter.contains(today.withChronology(GregorianChronology.getInstance()).toString("dd/MM/yyyy")));

        tabs.setSelectedItemId(R.id.navigation_notifications);
        ShadowLooper.idleMainLooper();
        String events = ((TextView) activity.findViewById(R.id.text)).getText().toString();
        // Either the events text opens with the current month's name, or it is the no-holiday
        // message for a month with no entries.
        assertTrue(events.startsWith(month) || events.equals(activity.getString(R.string.info_no_holiday)));
        assertEquals(activity.getString(R.string.title_events), activity.getSupportActionBar().getTitle().toString());
    }
}
