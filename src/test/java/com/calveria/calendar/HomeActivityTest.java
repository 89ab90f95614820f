/*
 * Tests HomeActivity's month pager, day grid, holiday list, navigation drawer, share buttons and
 * start-up settings. open builds the activity and drains the looper. page finds the current pager
 * fragment by tag and lays it out so grid cells get holders, and cell scans the grid for the cell
 * whose tagged date matches. Several tests rebind a cell to another adapter position to prove that
 * binding clears the today, holiday and alarm marks of the cell's old date. Expected text is built
 * from the app's month-name array, so the checks follow its resources.
 */
package com.calveria.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calveria.calendar.model.Alarm;
import com.calveria.calendar.widget.DatePickerFragment;
import com.calveria.calendar.widget.EthiopianConverterDialog;

import app.calendar.ShareIntents;
import app.calendar.data.AlarmController;
import app.calendar.ui.MonthPagerAdapter;
import settings.AppSettings;

import org.joda.time.DateTime;
import org.joda.time.chrono.EthiopicChronology;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Today's date in Ethiopic chronology, taken when the test instance is built; every
     * expectation about the current month uses it.
     */
    private final DateTime today = new DateTime(EthiopicChronology.getInstance());

    private static HomeActivity open() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static ViewPager2 pager(HomeActivity activity) {
        return activity.findViewById(R.id.vpgr_displayed_month);
    }

    /** The shown month's page, laid out. */
    private static View page(HomeActivity activity) {
        // Draining first lets a newly selected page create its fragment; the lookup relies on page
        // fragments being tagged "f" followed by the pager position.
        ShadowLooper.idleMainLooper();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + pager(activity).getCurrentItem());
        View view = fragment.getView();
        // An exact 1080x4000 layout gives every grid cell a view holder, so cell can scan all
        // positions.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    private static View cell(View page, int ethiopicMonth, int day) {
        RecyclerView grid = page.findViewById(R.id.grdv_displayed_month);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View cell = grid.findViewHolderForAdapterPosition(i).itemView;
            // Each cell's Ethiopic number view carries its DateTime as its tag; days from
            // neighbouring months have other month numbers, so they never match.
            DateTime date = (DateTime) cell.findViewById(R.id.txtv_date_ethio_number).getTag();
            if (date.getMonthOfYear() == ethiopicMonth && date.getDayOfMonth() == day) return cell;
        }
        throw new AssertionError("no cell " + ethiopicMonth + "/" + day);
    }

    private static String header(HomeActivity activity) {
        return ((TextView) activity.findViewById(R.id.txtv_current)).getText().toString();
    }

    private String monthTitle(HomeActivity activity, int year, int month) {
        // Months are 1-based while the name array is 0-based, hence month - 1.
        return activity.getResources().getStringArray(R.array.ethio_month_name_full)[month - 1] + " " + year;
    }

    private static void storeAlarmOnMiazia15() {
        Alarm alarm = new Alarm();
        alarm.setAlarmNote("Exam");
        alarm.setAlarmCategory("1");
        // Written straight to storage at 9:00 on month 8, day 15 of 2017, so the home grid must
        // pick the alarm up from the database.
        alarm.setAlarmTimeStamp(new DateTime(2017, 8, 15, 9, 0, EthiopicChronology.getInstance()).getMillis());
        new AlarmController().insertModel(alarm);
    }

    @Test
    public void homeShowsTodayAndAKnownMonthsHolidaysAndAlarms() {
        storeAlarmOnMiazia15();
        HomeActivity activity = open();

        // The action bar title contains the full month name, the day, "- " and the year of today.
        assertTrue(activity.getSupportActionBar().getTitle().toString().contains(
                activity.getResources().getStringArray(R.array.ethio_month_name_full)[today.getMonthOfYear() - 1] + " " + today.getDayOfMonth() + "- " + today.getYear()));
        assertEquals(monthTitle(activity, today.getYear(), today.getMonthOfYear()), header(activity));
        View todayCell = cell(page(activity), today.getMonthOfYear(), today.getDayOfMonth());
        // Only today's cell is given a background; the rebinding test checks that it is removed
        // again.
        assertNotNull(todayCell.getBackground());

        // Miazia 2017: Good Friday on the 10th, Easter on the 12th, an alarm on the 15th
        pager(activity).setCurrentItem(MonthPagerAdapter.getPositionOf(new DateTime(2017, 8, 1, 0, 0, EthiopicChronology.getInstance())), false);
        View miazia = page(activity);
        assertEquals(monthTitle(activity, 2017, 8), header(activity));
        // The 10th carries the holiday mark and the 11th does not; the 15th's Gregorian number is
        // replaced by a dot marking the alarm, while the 11th shows its Gregorian day, 19.
        assertEquals(View.VISIBLE, cell(miazia, 8, 10).findViewById(R.id.txtv_date_holiday_mark).getVisibility());
        assertEquals(View.GONE, cell(miazia, 8, 11).findViewById(R.id.txtv_date_holiday_mark).getVisibility());
        assertEquals("\u25cf", ((TextView) cell(miazia, 8, 15).findViewById(R.id.txtv_date_greg_number)).getText().toString());
        assertEquals("19", ((TextView) cell(miazia, 8, 11).findViewById(R.id.txtv_date_greg_number)).getText().toString());
        RecyclerView holidays = miazia.findViewById(R.id.rcvw_holiday_list);
        // The month's holiday list holds the four month-8 holidays, with Good Friday first.
        assertEquals(4, holidays.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.holiday_orthodox_good_friday),
                ((TextView) holidays.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtv_holi_holiday_name)).getText().toString());
    }

    @Test
    public void reboundDayCellsShowOnlyTheirNewDate() {
        // With the month display set to "None", the Gregorian number stays empty, which the
        // rebinding checks below expect for an ordinary day.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("pref_key_month_display", "None").commit();
        storeAlarmOnMiazia15();
        HomeActivity activity = open();
        View todayPage = page(activity);
        RecyclerView todayGrid = todayPage.findViewById(R.id.grdv_displayed_month);
        // Another day of the same month: the 2nd if today is the 1st, otherwise the 1st, so it is
        // never today.
        View otherDay = cell(todayPage, today.getMonthOfYear(), today.getDayOfMonth() == 1 ? 2 : 1);
        View todayCell = cell(todayPage, today.getMonthOfYear(), today.getDayOfMonth());
        // Rebinds today's holder to the other day's position; the background must be gone and the
        // number colour must match an ordinary day, so binding resets what the earlier bind set.
        todayGrid.getAdapter().onBindViewHolder(todayGrid.getChildViewHolder(todayCell), todayGrid.getChildAdapterPosition(otherDay));
        assertEquals(null, todayCell.getBackground());
        assertEquals(((TextView) otherDay.findViewById(R.id.txtv_date_ethio_number)).getCurrentTextColor(),
                ((TextView) todayCell.findViewById(R.id.txtv_date_ethio_number)).getCurrentTextColor());

        // Miazia 2017 starts on a Wednesday: the grid's first cell is Megabit's, the 10th a holiday, the 15th an alarm day
        pager(activity).setCurrentItem(MonthPagerAdapter.getPositionOf(new DateTime(2017, 8, 1, 0, 0, EthiopicChronology.getInstance())), false);
        View miazia = page(activity);
        RecyclerView grid = miazia.findViewById(R.id.grdv_displayed_month);
        View ordinaryCell = cell(miazia, 8, 11);
        int ordinaryPosition = grid.getChildAdapterPosition(ordinaryCell);
        TextView ordinary = ordinaryCell.findViewById(R.id.txtv_date_ethio_number);
        // The first grid cell, the holiday on the 10th and the alarm day on the 15th are each
        // rebound to the 11th's position and must lose the mark, the Gregorian text and their
        // special colour.
        for (View shown : new View[]{grid.getChildAt(0), cell(miazia, 8, 10), cell(miazia, 8, 15)}) {
            grid.getAdapter().onBindViewHolder(grid.getChildViewHolder(shown), ordinaryPosition);
            assertEquals(View.GONE, shown.findViewById(R.id.txtv_date_holiday_mark).getVisibility());
            assertEquals("", ((TextView) shown.findViewById(R.id.txtv_date_greg_number)).getText().toString());
            assertEquals(ordinary.getCurrentTextColor(), ((TextView) shown.findViewById(R.id.txtv_date_ethio_number)).getCurrentTextColor());
        }
    }

    @Test
    public void nextPrevAndBackRules() {
        HomeActivity activity = open();
        DateTime next = today.plusMonths(1);

        // One next shows next month's title; two prevs then land one month before today's, at
        // position 64, so today's month sits at 65.
        activity.findViewById(R.id.btnn_next).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(monthTitle(activity, next.getYear(), next.getMonthOfYear()), header(activity));
        activity.findViewById(R.id.btnn_prev).performClick();
        activity.findViewById(R.id.btnn_prev).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(64, pager(activity).getCurrentItem());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer opens without animation, and the listener records each state change that
        // follows.
        drawer.openDrawer(GravityCompat.START, false);
        int[] drawerState = {-1};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerState[0] = newState;
            }
        });
        activity.onBackPressed();
        // the drawer starts closing and the page stays
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]);
        assertEquals(64, pager(activity).getCurrentItem());
        drawer.closeDrawer(GravityCompat.START, false);
        // With the drawer closed, back returns from 64 to today's month at 65; there the first
        // back only shows the exit toast and the second finishes the activity.
        activity.onBackPressed();
        assertEquals(65, pager(activity).getCurrentItem());
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.info_click_again_to_exit), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void yearViewMovesThePagerToThePickedMonth() {
        HomeActivity activity = open();
        // For months 1, 13 and today's month: jump to today, open the year view dialog and lay out
        // its month list so every month has a holder.
        for (int month : new int[]{1, 13, today.getMonthOfYear()}) {
            shadowOf(activity).clickMenuItem(R.id.action_today);
            activity.onNavigationItemSelected(((com.google.android.material.navigation.NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_year_view));
            ShadowLooper.idleMainLooper();
            RecyclerView months = ShadowDialog.getLatestDialog().findViewById(R.id.rcvw_year_months);
            months.measure(0, 0);
            months.layout(0, 0, 1080, 8000);
            // Meskerem's New Year cell, rebound to a blank cell, loses the holiday colour
            RecyclerView meskerem = months.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rcvw_day_of_month);
            // Only the first seven cells are scanned, the first week in which day 1 falls; the
            // label is trimmed before it is compared with "1".
            for (int i = 0; i < 7; i++) {
                TextView day = meskerem.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtv_date_name);
                if (!day.getText().toString().trim().equals("1")) continue;
                meskerem.getAdapter().onBindViewHolder(meskerem.findViewHolderForAdapterPosition(i), 41);
                assertEquals(((TextView) meskerem.findViewHolderForAdapterPosition(41).itemView.findViewById(R.id.txtv_date_name)).getCurrentTextColor(), day.getCurrentTextColor());
            }
            // Month m sits at list position m - 1; clicking it moves the pager, and the header
            // shows that month in today's year.
            months.findViewHolderForAdapterPosition(month - 1).itemView.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(monthTitle(activity, today.getYear(), month), header(activity));
        }
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        HomeActivity activity = open();
        android.view.Menu menu = ((com.google.android.material.navigation.NavigationView) activity.findViewById(R.id.nav_view)).getMenu();

        // The to-Gregorian item shows a DatePickerFragment tagged "HomeActivity" whose header is
        // today in Gregorian, formatted with the app's locale.
        activity.onNavigationItemSelected(menu.findItem(R.id.nav_to_greg));
        ShadowLooper.idleMainLooper();
        DatePickerFragment toGregorian = (DatePickerFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeActivity");
        String gregorianToday = today.withChronology(org.joda.time.chrono.GregorianChronology.getInstance()).toString("MMMM dd, yyyy", AppSettings.getLocale());
        assertEquals(gregorianToday, ((TextView) toGregorian.getView().findViewById(R.id.date_picker_header)).getText().toString());
        toGregorian.dismiss();

        // The to-Ethiopian item shows an EthiopianConverterDialog whose header reads today's
        // Ethiopic date as "Month day, year".
        activity.onNavigationItemSelected(menu.findItem(R.id.nav_to_ethio));
        ShadowLooper.idleMainLooper();
        EthiopianConverterDialog toEthiopian = (EthiopianConverterDialog) activity.getSupportFragmentManager().findFragmentByTag("HomeActivity");
        assertEquals(activity.getResources().getStringArray(R.array.ethio_month_name_full)[today.getMonthOfYear() - 1] + " " + today.getDayOfMonth() + ", " + today.getYear(),
                ((TextView) toEthiopian.getView().findViewById(R.id.txtv_converter_header)).getText().toString());

        // The two arrays pair by index: each menu item must start the activity class at the same
        // index.
        int[][] opens = {{R.id.nav_to_other}, {R.id.nav_today_alarms}, {R.id.nav_privacy}};
        Class[] screens = {DateConverterActivity.class, AlarmListActivity.class, WebViewActivity.class};
        for (int i = 0; i < opens.length; i++) {
            activity.onNavigationItemSelected(menu.findItem(opens[i][0]));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.onNavigationItemSelected(menu.findItem(R.id.nav_rate));
        // Rating opens the store's details URI for the app's package.
        assertEquals("market://details?id=com.calveria.calendar", shadowOf(activity).getNextStartedActivity().getDataString());

        // Each pair is a menu item and a view id that must be found in the newest dialog.
        int[][] dialogs = {{R.id.nav_holidays, R.id.rcvw_holidays}, {R.id.nav_orthodox_days, R.id.rcvw_orthodox_days}, {R.id.nav_contact_us, R.id.txtv_legal_notice}};
        for (int[] item : dialogs) {
            activity.onNavigationItemSelected(menu.findItem(item[0]));
            ShadowLooper.idleMainLooper();
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(item[1]));
        }
        // The current dialog is kept so the check can prove that the widget item opened a new one
        // and that it is showing.
        Dialog widgetHelp = ShadowDialog.getLatestDialog();
        activity.onNavigationItemSelected(menu.findItem(R.id.nav_set_widget));
        assertTrue(ShadowDialog.getLatestDialog() != widgetHelp && ShadowDialog.getLatestDialog().isShowing());

        activity.onNavigationItemSelected(menu.findItem(R.id.nav_setting));
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareButtonsSendTheShareText() {
        // The package is installed before open, so the Telegram button's visibility, decided while
        // the activity starts, sees it.
        PackageInfo telegramPlus = new PackageInfo();
        telegramPlus.packageName = "org.telegram.plus";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(telegramPlus);
        HomeActivity activity = open();

        activity.findViewById(R.id.txtv_share_sms).performClick();

        // SMS sharing sends ACTION_SENDTO to "smsto:" with ShareIntents.SMS_TEXT as the sms_body
        // extra.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("smsto:", sent.getDataString());
        assertEquals(ShareIntents.SMS_TEXT, sent.getStringExtra("sms_body"));

        // Telegram Plus alone is installed: the button shows and shares to it
        View telegram = activity.findViewById(R.id.txtv_share_telegram);
        assertEquals(View.VISIBLE, telegram.getVisibility());
        telegram.performClick();
        assertEquals("org.telegram.plus", shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void startUpCountsLaunchesAndAppliesALanguageChange() {
        // Fresh preferences report a first launch; after two launches, open and the built
        // controller, the flag is cleared and the count is 2.
        assertTrue(AppSettings.isFirstLaunch());
        open();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(!AppSettings.isFirstLaunch());
        assertEquals(2, AppSettings.getLaunchCount());

        // Writing "am" as the primary locale switches the application configuration's language,
        // and the still-open activity re-renders its SMS share label in that language.
        android.preference.PreferenceManager.getDefaultSharedPreferences(home.get()).edit().putString("pref_key_primary_locale", "am").commit();
        ShadowLooper.idleMainLooper();

        assertEquals("am", RuntimeEnvironment.getApplication().getResources().getConfiguration().locale.getLanguage());
        assertEquals("አጭር መልዕክት", ((TextView) home.get().findViewById(R.id.txtv_share_sms)).getText().toString());
    }
}
