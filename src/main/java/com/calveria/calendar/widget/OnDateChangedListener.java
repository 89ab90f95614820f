/*
 * Package-private callback with no arguments: it carries no date, only the fact of a change.
 */
package com.calveria.calendar.widget;

/**
 * A view of the date picker that redraws when the picker's selected date changes.
 */
interface OnDateChangedListener {
    void onDateChanged();
}
