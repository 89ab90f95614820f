package com.calveria.calendar.service;

import android.content.Context;

/**
 * Tells the base provider that this widget never fits the mini height.
 */
public class CalendarWidgetMonthly extends CalendarWidgetProvider {
    @Override
    boolean fitsMiniHeight(Context context, int appWidgetId) {
        return false;
    }
}
