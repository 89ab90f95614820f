/*
 * Draws the daily home-screen widget as one or two clocks. fillCalendarBody swaps a dual-clock
 * cell into the widget body, and bindDualClock sets the time zones and labels from AppSettings.
 * The widget's width decides whether a second clock can show. bindDualClock also stores the layout
 * mode in a static field that getLayoutMode reads, so getLayoutMode reflects the most recent bind
 * of any widget instance.
 */
package com.calveria.calendar.service;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RemoteViews;

import com.calveria.calendar.R;

import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;

import settings.AppSettings;

import app.calendar.AppUtils;

public class CalendarWidgetDaily extends CalendarWidgetProvider {
    static int dualClockMode = 1;

    private static boolean isWideWidget(AppWidgetManager appWidgetManager, int appWidgetId) {
        // A widget counts as wide when its minimum width exceeds half the screen density. At 480
        // dpi the limit is 240, so a minimum width of 250 is wide.
        int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        return appWidgetManager.getAppWidgetOptions(appWidgetId).getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) > (densityDpi >> 1);
    }

    public static void bindWidget(RemoteViews remoteViews, Locale locale, AppWidgetManager appWidgetManager, int appWidgetId) {
        boolean wideWidget = isWideWidget(appWidgetManager, appWidgetId);
        bindDualClock(remoteViews, locale, wideWidget);
    }


    public static void bindDualClock(RemoteViews remoteViews, Locale locale, boolean wideWidget) {
        // Two clocks need a wide widget and a visible secondary zone, so a narrow widget always
        // shows a single clock.
        boolean singleClock = !(wideWidget && !AppSettings.isSecondaryHidden());
        boolean forceSingleClock = "Africa/Addis_Ababa".equals(TimeZone.getDefault().getID());
        // This works out to 1 for a wide widget and 0 for a narrow one.
        CalendarWidgetDaily.dualClockMode = (singleClock && wideWidget) ? 1 : (wideWidget ? 1 : 0);
        String firstTimeZone = AppSettings.getPrimaryTimeZone();
        String secondTimezone = AppSettings.getSecondaryTimeZone();
        String firstLabel = AppSettings.getPrimaryTimeZoneLabel();
        String secondLabel = AppSettings.getSecondaryTimeZoneLabel();
        // An empty label falls back to the zone id, such as "Africa/Addis_Ababa".
        if (AppUtils.isNullOrEmpty(firstLabel))
            firstLabel = firstTimeZone;
        if (AppUtils.isNullOrEmpty(secondLabel))
            secondLabel = secondTimezone;
        remoteViews.setString(R.id.txtc_widget_clock_primary, "setTimeZone", firstTimeZone);
        remoteViews.setTextViewText(R.id.txtv_time_zone_primary, firstLabel);
        // The secondary clock is hidden when singleClock holds or the device zone is
        // Africa/Addis_Ababa. Otherwise it is bound to the secondary zone.
        if (singleClock || forceSingleClock) {
            remoteViews.setViewVisibility(R.id.lnrl_widget_clock_secondary, View.GONE);
        } else {
            remoteViews.setString(R.id.txtc_widget_clock_secondary, "setTimeZone", secondTimezone);
            remoteViews.setTextViewText(R.id.txtv_time_zone_secondary, secondLabel);
        }
    }

    @Override
    int getLayoutMode() {
        return dualClockMode;
    }

    @Override
    void fillCalendarBody(Context context, AppWidgetManager appWidgetManager, int appWidgetId, RemoteViews views, DateTime currentDate) {
        RemoteViews inflatedCell = new RemoteViews(context.getPackageName(), R.layout.widget_cell_dual_clock);
        views.removeAllViews(R.id.calendar_widget_body);
        views.addView(R.id.calendar_widget_body, inflatedCell);
        boolean wideWidget = isWideWidget(appWidgetManager, appWidgetId);
        bindDualClock(inflatedCell, locale, wideWidget);
    }
}
