/*
 * The contract through which the year and day pickers read the shared selection and year range,
 * and report the user's choices back to the dialog.
 */
package com.calveria.calendar.widget;

import org.joda.time.MutableDateTime;

interface DatePickerController {

    void vibrate();

    void onYearSelected(int year);

    void onDateSelected(int year, int month, int day);

    MutableDateTime getSelectedDate();

    int getMinYear();

    int getMaxYear();

    void registerListener(OnDateChangedListener listener);
}
