package com.calveria.calendar.service;

import android.content.Context;

/**
 * Tells the base provider that this widget always fits the mini height.
 */
public class CalendarWidgetWeekly extends CalendarWidgetProvider {

    @Override
    boolean fitsMiniHeight(Context context, int appWidgetId) {
        return true;
    }
}
