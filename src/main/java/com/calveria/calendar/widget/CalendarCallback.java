/*
 * EthiopianConverterDialog passes itself as dialog, so one receiver can tell which dialog
 * reported.
 */
package com.calveria.calendar.widget;

import androidx.fragment.app.DialogFragment;

/**
 * Receives the date a picker dialog settled on; monthOfYear is 1-based.
 */
public interface CalendarCallback {
    void onDateSet(DialogFragment dialog, int year, int monthOfYear, int dayOfMonth);
}
