/*
 * Single-method callback, so it can be given as a lambda; the item is passed as a plain Object.
 */
package com.calveria.calendar.widget;

import android.view.View;

/**
 * Told when a row of a list is tapped, with the row's position and the item it shows.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position, Object item);
}
