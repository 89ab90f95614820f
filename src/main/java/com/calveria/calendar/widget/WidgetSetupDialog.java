/*
 * Shows a plain alert with a title, the setup instructions and an OK button; the null click
 * listener makes OK just close the dialog.
 */
package com.calveria.calendar.widget;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.calveria.calendar.R;

/**
 * Tells how to put one of the app's widgets on the home screen.
 */
public class WidgetSetupDialog {

    public static void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.widget_setup_title)
                .setMessage(R.string.widget_setup_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
