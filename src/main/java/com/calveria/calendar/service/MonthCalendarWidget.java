/*
 * Draws an Ethiopic calendar widget for the home screen and keeps it current. Every redraw goes
 * through updateWidget, which builds an Ethiopic and a Gregorian date label, a weekday header row
 * and a grid of day cells, then makes the whole widget open HomeActivity. Resizes, onUpdate and
 * every broadcast the provider receives lead there. onUpdate also sets an hourly repeating alarm
 * whose broadcast comes back through onReceive and redraws all instances. The minimum height read
 * by isLargeWidget chooses between a one-week strip and a six-week month grid.
 */
package com.calveria.calendar.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import com.calveria.calendar.HomeActivity;
import com.calveria.calendar.R;

import java.util.Locale;

import app.calendar.AppStartupHelper;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;
import org.joda.time.chrono.EthiopicChronology;
import org.joda.time.chrono.GregorianChronology;

public class MonthCalendarWidget extends AppWidgetProvider {

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Log.e("MonthCalendarWidget", "onAppWidgetOptionsChanged: >>>>>onAppWidgetOptionsChanged + " + newOptions);
        // A resize can cross the height threshold, so the widget is redrawn to switch between the
        // strip and the grid.
        updateWidget(context, appWidgetId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // After the normal dispatch, any broadcast, including the hourly alarm, redraws every
        // instance of this provider; failures are only printed.
        super.onReceive(context, intent);
        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName widgetComponent = new ComponentName(context, MonthCalendarWidget.class);

            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(widgetComponent);

            for (int widgetId : appWidgetIds) {
                updateWidget(context, widgetId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Perform this loop procedure for each App Widget that belongs to this provider
        for (int appWidgetId : appWidgetIds) {
            // Each iteration calls scheduleUpdates with the same request code and intent, so the
            // alarm is replaced each time rather than multiplied.
            updateWidget(context, appWidgetId);

            // Schedule updates to the widget content every hour
            scheduleUpdates(context);
        }
    }

    private void updateWidget(Context context, int appWidgetId) {


        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_light);


        /*
        * Ethio Date
        * */

        DateTime today = new DateTime().withChronology(EthiopicChronology.getInstance());
        // These three values identify today in the Ethiopic calendar; isToday later matches a grid
        // cell against year, month and day-of-year together.
        int year = today.getYearOfEra();
        int month = today.getMonthOfYear();
        int day = today.getDayOfYear();

        today.getDayOfMonth();

        int dayOfWeekIndex = today.getDayOfWeek();

        // Joda numbers weekdays from Monday = 1 to Sunday = 7 and Ethiopic months from 1 to 13,
        // hence the minus one on each array index; the date pattern is formatted in the Ethiopic
        // chronology.
        views.setTextViewText(R.id.month_label,
                context.getResources().getStringArray(
                        R.array.ethio_week_name_full)[dayOfWeekIndex - 1] + "   " +
                        context.getResources().getStringArray(R.array.ethio_month_name_full)[month - 1]
                        + today.toString(" dd, yyyy"));

        views.setImageViewResource(R.id.imgv_alarm_symbol, -1);


        /*
        * English Date
        * */

        DateTime gToday = new DateTime().withChronology(GregorianChronology.getInstance());

        views.setTextViewText(R.id.english_today_label, gToday.dayOfWeek().getAsText(Locale.ENGLISH) + "   " + gToday.toString("MMM dd, yyyy", Locale.ENGLISH));


        // Clears the previous grid so rows added below don't pile up on each redraw.
        views.removeAllViews(R.id.calendar);

        RemoteViews headerRow = new RemoteViews(context.getPackageName(), R.layout.row_header);

        // Set the headers of the calendar to show days of the week.
        for (String weekDay : context.getResources().getStringArray(R.array.ethio_week_name_short)) {
            RemoteViews headerCell = new RemoteViews(context.getPackageName(), R.layout.widget_cell_header);
            headerCell.setTextViewText(android.R.id.text1, weekDay);
            headerRow.addView(R.id.row_container, headerCell);
        }
        views.addView(R.id.calendar, headerRow);


        // True when the widget is short, in which case a single week is drawn.
        boolean largeWidget = isLargeWidget(context, appWidgetId);

        DateTime dateIterator = today;

        if (!largeWidget) {

            // In month mode the grid starts from the 1st, then withDayOfWeek(1) steps back to that
            // week's Monday; for example, if the 1st is a Wednesday the first two cells are the
            // last days of the previous month.
            dateIterator = dateIterator.withDayOfMonth(1);
        }

        dateIterator = dateIterator.withDayOfWeek(1);

        // One row for a short widget; otherwise six rows of seven, 42 cells, enough to hold a
        // whole month from its first Monday.
        int weekMax = (largeWidget ? 1 : 6);

        // Draw a calendar of the proper number of weeks
        for (int week = 0; week < weekMax; week++) {
            RemoteViews dayRow = new RemoteViews(context.getPackageName(), R.layout.row_week);
            for (int j = 0; j < 7; j++) {

                boolean isCurrentMonth = dateIterator.getMonthOfYear() == month;
                boolean isToday = dateIterator.getYearOfEra() == year && isCurrentMonth && dateIterator.getDayOfYear() == day;

                int cellLayout = R.layout.widget_light_cell_day_this_month;

                if (isToday) {
                    cellLayout = R.layout.widget_light_cell_today;
                } else if (!isCurrentMonth && !largeWidget) {
                    cellLayout = R.layout.widget_light_cell_day_other_month;
                }

                RemoteViews dayCell = new RemoteViews(context.getPackageName(), cellLayout);

                dayCell.setTextViewText(android.R.id.text1, dateIterator.getDayOfMonth() + "");

                dayRow.addView(R.id.row_container, dayCell);

                dateIterator = dateIterator.plusDays(1);
            }
            views.addView(R.id.calendar, dayRow);
        }


        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("FROM_WIDGET", true);
        // Request code 0 with this intent makes every widget instance share one PendingIntent that
        // opens HomeActivity with FROM_WIDGET set.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, AppStartupHelper.pendingIntentFlags());


        views.setOnClickPendingIntent(R.id.widget_layout, pendingIntent);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);

        Log.e("PPPP", "\n\n\n\n>>>> Configuration.ORIENTATION_PORTRAIT");


    }

    /**
     * Returns false only when the widget's reported minimum height exceeds
     * max_height_mini_view_dp; without options, or below API 16, it returns true.
     */
    private boolean isLargeWidget(Context context, int appWidgetId) {
        Resources resources = context.getResources();

        AppWidgetManager appWidgetManager = AppWidgetManager
                .getInstance(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
            if (options != null) {
                int height = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
                if (height > resources
                        .getInteger(R.integer.max_height_mini_view_dp)) {
                    return false;
                }
            }
        }
        return true;
    }

    public void scheduleUpdates(Context context) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Truncates an hour from now to the top of the hour; for example, at 14:25 this gives
        // 15:00, and the extra 60000 ms makes the first alarm fire at 15:01.
        BaseDateTime midnight = new DateTime(EthiopicChronology.getInstance()).plusHours(1).withMinuteOfHour(0).
                withSecondOfMinute(0).withMillisOfSecond(0);
        Intent intent = new Intent(context, MonthCalendarWidget.class);

        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 1,
                intent, AppStartupHelper.pendingIntentFlags());

        // RTC_WAKEUP fires on wall-clock time even while the device sleeps; the explicit intent
        // returns to this provider's onReceive, which redraws all instances each hour.
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP,
                midnight.getMillis() + 60000,
                AlarmManager.INTERVAL_HOUR, alarmIntent);
    }
}
