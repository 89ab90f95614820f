/*
 * Renders a home-screen month widget: each update builds a RemoteViews tree with an Ethiopic and a
 * Gregorian title line, a week-day header and either one week row or a six-week grid, then pushes
 * it to the AppWidgetManager. Update broadcasts reach onReceive and onUpdate, which both go over
 * the widget ids through updateWidgets to updateWidget. onUpdate also arms a one-shot alarm that
 * sends the next update broadcast. Click handlers are PendingIntents that either open HomeActivity
 * or send an update broadcast back to the concrete subclass, found through getClass(), so every
 * intent and id lookup is scoped to that subclass's widgets.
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
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.calveria.calendar.HomeActivity;
import com.calveria.calendar.R;

import app.calendar.AppStartupHelper;
import app.calendar.AppUtils;

import settings.AppSettings;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.chrono.EthiopicChronology;
import org.joda.time.chrono.GregorianChronology;

/*
 Base provider of the mini-calendar widget
 */

public abstract class CalendarWidgetProvider extends AppWidgetProvider {

    /**
     * Locale read from AppSettings when the provider is constructed and read again on each
     * onUpdate; the rendering methods in this class take their text from fixed Ethiopic resources
     * and English, not from this field.
     */
    protected Locale locale;

    public CalendarWidgetProvider() {
        locale = AppSettings.getLocale();
    }

    // Class section

    private void checkSizes(ArrayList sizes) {
        if (sizes != null) {
            sizes.isEmpty();
        }
    }

    /**
     * Renders each id in turn; a null or empty id array or a null context makes this a no-op, so
     * callers can pass raw extras or lookup results without checking them first.
     */
    private void updateWidgets(Context context, int[] appWidgetIds, AppWidgetManager appWidgetManager, boolean showToast) {
        if (appWidgetIds == null || appWidgetIds.length <= 0 || context == null)
            return;
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetId, appWidgetManager, showToast);
        }
    }

    /**
     * Returns true as soon as any of the given provider classes has at least one placed widget,
     * looked up through a ComponentName built from the application context; with no classes passed
     * the loop never runs and the result is false.
     */
    public static boolean hasWidgets(Context appContext, Class... classes) {

        int[] allWidgetIds;
        for (Class clz : classes) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
            allWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(appContext.getApplicationContext(), clz));
            if (allWidgetIds != null && allWidgetIds.length > 0) {
                return true;
            }
        }
        return false;
    }

    // builds and pushes the views of a single widget
    void updateWidget(Context context, int appWidgetId, AppWidgetManager appWidgetManager, boolean showToast) {

        // The toast appears only for refresh-button presses, which onReceive detects from the
        // intent extra rather than from the action.
        if (showToast) {
            Toast.makeText(context, "Widget Refreshed", Toast.LENGTH_SHORT).show();
        }

        appWidgetManager.getAppWidgetOptions(appWidgetId);
        // Today is taken once in the Ethiopic chronology and the Gregorian value is the same
        // instant converted, so both title lines and the grid describe one moment even when the
        // update runs across a day boundary.
        DateTime ethCal = new DateTime().withChronology(EthiopicChronology.getInstance());
        DateTime grCal = ethCal.withChronology(GregorianChronology.getInstance());

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_light);
        // background depends on the theme
        views.setInt(R.id.widget_layout_daily, "setBackgroundResource", AppSettings.isLightTheme() ? R.drawable.wiget_background_light : R.drawable.wiget_background_dark);
        // ethiopic date header
        views.setTextViewText(R.id.month_label_amharic, formatTitle(context, ethCal, EthiopicChronology.getInstance(), getLayoutMode()));
        // english sub header
        views.setTextViewText(R.id.today_label_english, formatTitle(null, grCal, GregorianChronology.getInstance(), getLayoutMode()));

        // update the calendar body
        fillCalendarBody(context, appWidgetManager, appWidgetId, views, ethCal);

        // clicking on container should start home activity
        views.setOnClickPendingIntent(R.id.widget_layout_daily, createPendingIntent(context, "OpenActivity"));

        // refresh button
        views.setOnClickPendingIntent(R.id.imgv_referesh_widget, createPendingIntent(context, "RefreshWidget"));

        // Nothing reaches the screen until this call; every setter above only edits the local
        // RemoteViews object.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Returns a PendingIntent for one of two action keys, or null for any other string. Both
     * variants capture the provider's widget ids as they are when the intent is built and use
     * request code 0; they stay distinct because one is a broadcast and the other an activity
     * PendingIntent.
     */
    protected PendingIntent createPendingIntent(Context context, String action) {

        Intent intent = null;
        PendingIntent pendingIntent;

        // get the appWidgetIds : current info of ALL widget Ids
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, this.getClass()));

        // refresh: broadcast an update to this provider
        if ("RefreshWidget".equals(action)) {

            Class widgetClass = this.getClass();

            intent = new Intent(context, widgetClass);
            intent.setPackage(context.getPackageName());

            // The refresh intent carries the system update action, not the "RefreshWidget" key, so
            // super.onReceive routes it to onUpdate and onReceive handles it in its all-widgets
            // branch; only the extra below marks it as a button press.
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // marks the update as requested by the refresh button
            intent.putExtra("RefreshWidgetIntentSource", "RefreshWidget");
            // for refreshing, the widgetIds have to be provided
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, AppStartupHelper.pendingIntentFlags());

        } else if ("OpenActivity".equals(action)) {

            intent = new Intent(context, HomeActivity.class);
            intent.setPackage(context.getPackageName());
            // FROM_WIDGET and the widget ids are extras for HomeActivity; nothing in this class
            // reads them back.
            intent.putExtra("FROM_WIDGET", true);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            pendingIntent = PendingIntent.getActivity(context, 0, intent, AppStartupHelper.pendingIntentFlags());

        } else
            return null;

        return pendingIntent;
    }

    /**
     * Title mode passed to formatTitle for both title lines; 2 adds the year. The method is
     * package-private, so only subclasses in this package can override it.
     */
    int getLayoutMode() {
        return 2;
    }

    // mode 0: short month name, mode 2: date with the year
    String formatTitle(Context context, DateTime date, org.joda.time.Chronology targetChronology, int mode) {

        // The Ethiopic branch reads string arrays and needs a non-null context; the Gregorian
        // branch never touches context, which is why updateWidget passes null there. Day-of-week
        // 1..7 and month 1..13 are shifted to 0-based indexes, so the week-name array needs 7
        // entries and each month array 13. Only mode 0 picks the short month name and only mode 2
        // adds the year.
        if (EthiopicChronology.getInstance().equals(targetChronology)) {

            return context.getResources().getStringArray(R.array.ethio_week_name_full)[date.getDayOfWeek() - 1]
                   + "   "
                   + (mode == 0 ?
                      context.getResources().getStringArray(R.array.ethio_month_name_short)[date.getMonthOfYear() - 1]
                                                       : context.getResources().getStringArray(R.array.ethio_month_name_full)[date.getMonthOfYear() - 1])
                   + date.toString(2 == mode ? " dd, yyyy" : " dd");

        } else {

            // Weekday name, three spaces, then "MMM dd, yyyy" in mode 2 or "MMM dd" otherwise,
            // always in English whatever the app language.
            return date.dayOfWeek().getAsText(Locale.ENGLISH)
                   + "   "
                   + date.toString(2 == mode ? "MMM dd, yyyy" : "MMM dd", Locale.ENGLISH);
        }
    }

    /**
     * Arms a one-shot RTC_WAKEUP alarm that sends ACTION_APPWIDGET_UPDATE with the given ids to
     * this provider class. The time chain gives the start of the next hour, plus one minute: at
     * 14:27:33 it yields 15:00:00.000 and the alarm fires at 15:01. Every call uses request code
     * 37 and the same intent target, so repeated calls share one PendingIntent identity.
     */
    public void scheduleMidnightUpdate(int[] widgetIds, Context context) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        DateTime midnight = new DateTime(EthiopicChronology.getInstance()).plusHours(1).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
        PendingIntent midnightUpdate =
                PendingIntent.getBroadcast(
                        context,
                        37,
                        new Intent(context, getClass()).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds).setPackage(context.getPackageName()),
                        AppStartupHelper.pendingIntentFlags());
        alarmManager.set(AlarmManager.RTC_WAKEUP, midnight.getMillis() + DateUtils.MINUTE_IN_MILLIS, midnightUpdate);
    }

    /**
     * Rebuilds the grid inside calendar_widget_body: a header row of short week-day names, then
     * rows of seven day cells. Today's year, month and day-of-year are saved before targetDate
     * starts moving, and each cell is compared with them to pick its layout.
     */
    void fillCalendarBody(Context context, AppWidgetManager appWidgetManager, int appWidgetId, RemoteViews rv, DateTime targetDate) {

        // today's date, used for the highlights
        int year = targetDate.getYearOfEra();
        int month = targetDate.getMonthOfYear();
        int day = targetDate.getDayOfYear();

        final boolean isCompactView = fitsMiniHeight(context, appWidgetId);
        rv.removeAllViews(R.id.calendar_widget_body);
        RemoteViews headerRowView = new RemoteViews(context.getPackageName(), R.layout.row_header);

        String[] shortWDs = context.getResources().getStringArray(R.array.ethio_week_name_short);

        for (String weekDayName : shortWDs) {
            RemoteViews dayView = new RemoteViews(context.getPackageName(), R.layout.widget_cell_header);
            dayView.setTextViewText(android.R.id.text1, weekDayName);
            headerRowView.addView(R.id.row_container, dayView);
        }

        rv.addView(R.id.calendar_widget_body, headerRowView);

        // In full view the walk starts from the 1st of the month, and withDayOfWeek(1) then moves
        // back to day 1 of that same week; if the 1st is a Thursday, the first three cells belong
        // to the previous month. In compact view it moves back from today, so the single row is
        // today's week.
        if (!isCompactView) {
            targetDate = targetDate.withDayOfMonth(1);
        }
        targetDate = targetDate.withDayOfWeek(1);

        DateTime evaluatedDate;
        // Six rows of seven give 42 cells; a 30-day month whose 1st falls on day-of-week 7 needs 6
        // leading cells plus 30, that is 36, so it still fits.
        int weekLinesCount = isCompactView ? 1 : 6;
        for (int i = 0; i < weekLinesCount; i++) {
            RemoteViews weekView = new RemoteViews(context.getPackageName(), R.layout.row_week);
            for (int j = 0; j < 7; j++) {

                // highlight today and the days of other months
                final boolean bIsInThisMonth = (targetDate.getMonthOfYear() == month);
                final boolean bIsToday = (targetDate.getYearOfEra() == year && bIsInThisMonth &&
                                          targetDate.getDayOfYear() == day);
                final int layoutRsc;
                if (bIsToday) {
                    layoutRsc = R.layout.widget_light_cell_today;
                } else if (!bIsInThisMonth && !isCompactView) {
                    layoutRsc = R.layout.widget_light_cell_day_other_month;

                } else {
                    layoutRsc = R.layout.widget_light_cell_day_this_month;
                }

                evaluatedDate = targetDate;
                RemoteViews dayView = new RemoteViews(context.getPackageName(), layoutRsc);
                dayView.setTextViewText(android.R.id.text1, "" + evaluatedDate.getDayOfMonth());
                weekView.addView(R.id.row_container, dayView);
                targetDate = targetDate.plusDays(1);
            }
            rv.addView(R.id.calendar_widget_body, weekView);
        }
    }

    /**
     * Treats the widget as compact unless its reported minimum height exceeds the
     * max_height_mini_view_dp resource; missing options, or a height equal to the limit, keep the
     * one-row view.
     */
    boolean fitsMiniHeight(Context context, int appWidgetId) {

        Resources resources = context.getResources();
        boolean isMiniHeightSized = true;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        final Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
        if (options != null && options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT) > resources.getInteger(R.integer.max_height_mini_view_dp)) {
            isMiniHeightSized = false;
        }
        return isMiniHeightSized;
    }

    // lifecycle section

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        locale = AppSettings.getLocale();
        // Renders every passed id without a toast, then re-arms the alarm; the alarm's broadcast
        // comes back through onReceive to this method, so each update schedules the next one.
        updateWidgets(context, appWidgetIds, appWidgetManager, /*showToast*/false);
        //for next day etc
        scheduleMidnightUpdate(appWidgetIds, context);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        // The size list is only inspected here; the layout choice depends on the new minimum
        // height, which updateWidget reads again through fitsMiniHeight.
        checkSizes(newOptions.getParcelableArrayList(AppWidgetManager.OPTION_APPWIDGET_SIZES));
        // interaction once added or config changed
        updateWidget(context, appWidgetId, appWidgetManager, /*showToast*/false);
    }

    @Override
    public void onDisabled(Context context) {
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Removing a widget re-arms the alarm with the removed ids; when it fires, onReceive's
        // lookup branch renders only the widgets still placed.
        scheduleMidnightUpdate(appWidgetIds , context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive first dispatches the standard widget broadcasts to onUpdate, onDeleted
        // and the other callbacks; the handling below then runs for every intent, including ones
        // onUpdate has already rendered.
        super.onReceive(context, intent);

        try {

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            String actionSource = intent.getStringExtra("RefreshWidgetIntentSource");
            // a touch on the refresh button is confirmed with a toast
            boolean showToast = "RefreshWidget".equals(actionSource);

            int[] widgetsIds;

            // An intent whose action is the "RefreshWidget" key is rendered for the ids it
            // carries; any other intent, including the system update action the refresh button
            // sends, re-renders every placed widget of this provider.
            if ("RefreshWidget".equals(intent.getAction())) {

                widgetsIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
                updateWidgets(context, widgetsIds, appWidgetManager, showToast);

            } else {

                // all widgets of this provider
                widgetsIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, this.getClass()));

                updateWidgets(context, widgetsIds, appWidgetManager, showToast);
            }

        } catch (Exception e) {

            // Failures while rendering are logged to Crashlytics instead of propagating out of the
            // receiver.
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(AppUtils.describeException(e, -1));
        }
    }
}
