/*
 * Creates each app widget through Robolectric's AppWidgetManager shadow, which runs the provider's
 * update and inflates the views it pushes. The test then reads those real views. assertBody checks
 * the calendar grid of the weekly, monthly and month widgets. Other tests cover the refresh click,
 * the daily widget's two clocks, and how WidgetConfigActivity writes a chosen time zone into
 * AppSettings and back into the widget.
 */
package com.calveria.calendar.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calveria.calendar.R;
import com.calveria.calendar.WidgetConfigActivity;

import java.util.TimeZone;

import settings.AppSettings;

import org.joda.time.DateTime;
import org.joda.time.chrono.EthiopicChronology;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh shadow and a fresh
     * today.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
    private final DateTime today = new DateTime(EthiopicChronology.getInstance());

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /** Rows of the body (weekday row first) and the cells drawn in today's style. */
    private void assertBody(ViewGroup body, int weeks) {
        // Child 0 is the weekday row, so a one-week body has 2 children and a six-week body 7.
        assertEquals(1 + weeks, body.getChildCount());
        int todayCells = 0;
        // Starts at 1 to skip the weekday row; every later row must hold exactly 7 day cells.
        for (int row = 1; row < body.getChildCount(); row++) {
            ViewGroup week = (ViewGroup) body.getChildAt(row);
            assertEquals(7, week.getChildCount());
            for (int cell = 0; cell < 7; cell++) {
                TextView day = (TextView) week.getChildAt(cell);
                // Today's cell is recognised only by the colorBrokenWhite text colour; exactly one
                // cell may have it, and its text must be today's day number, such as "5" on day 5.
                if (day.getCurrentTextColor() == ContextCompat.getColor(context, R.color.colorBrokenWhite)) {
                    todayCells++;
                    assertEquals(String.valueOf(today.getDayOfMonth()), day.getText().toString());
                }
            }
        }
        assertEquals(1, todayCells);
    }

    @Test
    public void weeklyAndMonthlyWidgetsShowTodayAndTheirWeeks() {
        // createWidget returns the new widget id, and getViewFor gives the view inflated from the
        // provider's last update.
        View weekly = widgets.getViewFor(widgets.createWidget(CalendarWidgetWeekly.class, R.layout.widget_light));
        View monthly = widgets.getViewFor(widgets.createWidget(CalendarWidgetMonthly.class, R.layout.widget_light));

        String month = context.getResources().getStringArray(R.array.ethio_month_name_full)[today.getMonthOfYear() - 1];
        assertTrue(text(weekly, R.id.month_label_amharic).contains(month));
        // Joda's day of week is the same in the Ethiopic and ISO chronologies, so the English name
        // matches the real weekday.
        assertTrue(text(weekly, R.id.today_label_english).startsWith(today.dayOfWeek().getAsText(java.util.Locale.ENGLISH)));
        assertBody(weekly.findViewById(R.id.calendar_widget_body), 1);
        assertBody(monthly.findViewById(R.id.calendar_widget_body), 6);
        // each update arms the next one
        long next = shadowOf((android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().getTriggerAtMs();
        assertTrue(next > System.currentTimeMillis() && next <= System.currentTimeMillis() + 3_660_000L);
    }

    @Test
    public void refreshButtonRedrawsAndSaysSo() {
        View weekly = widgets.getViewFor(widgets.createWidget(CalendarWidgetWeekly.class, R.layout.widget_light));

        // The click fires whatever action the widget attached; idling the looper lets the
        // resulting work run before the toast is read.
        weekly.findViewById(R.id.imgv_referesh_widget).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Widget Refreshed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailyWidgetShowsBothClocksAndTheConfigScreenSetsTheFirst() {
        int widgetId = widgets.createWidget(CalendarWidgetDaily.class, R.layout.widget_light);
        // a narrow widget has room for one clock; widened, it shows both
        assertEquals(View.GONE, widgets.getViewFor(widgetId).findViewById(R.id.lnrl_widget_clock_secondary).getVisibility());
        Bundle wide = new Bundle();
        // A minimum width of 1000 is stored in the widget options.
        wide.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 1000);
        AppWidgetManager.getInstance(context).updateAppWidgetOptions(widgetId, wide);
        // The provider callback is called by hand, so the widget redraws with the wide options
        // before the view is read.
        widgets.getAppWidgetProviderFor(widgetId).onAppWidgetOptionsChanged(context, AppWidgetManager.getInstance(context), widgetId, wide);
        View daily = widgets.getViewFor(widgetId);
        assertEquals(View.VISIBLE, daily.findViewById(R.id.lnrl_widget_clock_secondary).getVisibility());
        // Before any configuration, the primary clock follows the device's default zone and the
        // secondary is fixed to Africa/Addis_Ababa.
        assertEquals(TimeZone.getDefault().getID(), ((TextClock) daily.findViewById(R.id.txtc_widget_clock_primary)).getTimeZone());
        assertEquals("Africa/Addis_Ababa", ((TextClock) daily.findViewById(R.id.txtc_widget_clock_secondary)).getTimeZone());

        Intent configure = new Intent(context, WidgetConfigActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        WidgetConfigActivity activity = Robolectric.buildActivity(WidgetConfigActivity.class, configure).setup().get();
        AutoCompleteTextView zone = activity.findViewById(R.id.actv_time_zone_primary);
        zone.setText("nairobi");
        // Filtering the suggestions is posted to the main looper, so it must run before the
        // adapter holds the match.
        ShadowLooper.idleMainLooper();
        // the user taps the only suggestion of the dropdown
        ListView suggestions = new ListView(activity);
        // The ListView only lends the adapter to the click listener; position 0 must be the single
        // Nairobi match.
        suggestions.setAdapter(zone.getAdapter());
        zone.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);

        // One pick must update the stored setting, the widget clock and its place label, and set
        // the activity result to OK.
        assertEquals("Africa/Nairobi", AppSettings.getPrimaryTimeZone());
        assertEquals("Africa/Nairobi", ((TextClock) widgets.getViewFor(widgetId).findViewById(R.id.txtc_widget_clock_primary)).getTimeZone());
        assertEquals("Kenya, Kitale, Rift Valley", text(widgets.getViewFor(widgetId), R.id.txtv_time_zone_primary));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // single-clock mode hides the second clock
        ((Switch) activity.findViewById(R.id.swtc_show_secondary)).setChecked(false);
        // Turning the switch off must hide the secondary clock in the live widget at once, without
        // recreating it.
        assertEquals(View.GONE, widgets.getViewFor(widgetId).findViewById(R.id.lnrl_widget_clock_secondary).getVisibility());
    }

    @Test
    public void monthWidgetDrawsItsHeaderAndGrid() {
        View month = widgets.getViewFor(widgets.createWidget(MonthCalendarWidget.class, R.layout.widget_light));

        // The header must end with today's Ethiopic day and year; day 5 of 2017 gives " 05, 2017".
        assertTrue(text(month, R.id.month_label).endsWith(today.toString(" dd, yyyy")));
        // The month widget's grid lives under R.id.calendar and is expected to hold one week row.
        assertBody(month.findViewById(R.id.calendar), 1);
    }
}
