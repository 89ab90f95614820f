/*
 * Creates Snackbars and Toasts styled from MessageStyle presets, each of which pairs a duration
 * with background and text colour resources. createSnackbar delegates to createSnackbarWithAction
 * without an action. createToast uses only the style's colours and maps the style onto one of the
 * two toast lengths.
 */
package com.calveria.calendar.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.calveria.calendar.R;

public abstract class MessageUtils {

    /**
     * The duration is in milliseconds and is passed straight to Snackbar.make. INDEFINITE_SUCCESS
     * uses Snackbar.LENGTH_INDEFINITE, so its snackbar stays until it is dismissed. The colours
     * are resource IDs, resolved through ContextCompat each time they are used.
     */
    public enum MessageStyle {
        DEFAULT(3000, R.color.colorPrimaryLight, R.color.colorBrokenWhite),
        SUCCESS(3000, R.color.colorSuccess, R.color.colorPrimaryLight),
        INFO(5000, R.color.colorPrimaryLight, R.color.colorBrokenWhite),
        INFO_CENTER(2000, R.color.colorPrimaryLight, R.color.colorBrokenWhite),
        WARNING(5000, R.color.colorWarning, R.color.colorBrokenWhite),
        ERROR(8000, R.color.colorError, R.color.colorBrokenWhite),
        INDEFINITE_SUCCESS(Snackbar.LENGTH_INDEFINITE, R.color.colorPrimaryLight, R.color.colorBrokenWhite);

        int duration;
        int backgroundColor;
        int textColor;

        MessageStyle(int duration, int backgroundColor, int textColor) {
            this.duration = duration;
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
        }
    }

    private static void dismissSnackbar(Snackbar snackbar, View v) {
        snackbar.dismiss();
    }

    public static Snackbar createSnackbar(final View view, String message, final MessageStyle messageStyle) {
        return createSnackbarWithAction(view, message, messageStyle, -1, null);
    }

    public static Snackbar createSnackbarWithAction(final View view, String message, final MessageStyle messageStyle, int actionStringResource, View.OnClickListener actionClickListener) {

        Snackbar snackbar = Snackbar.make(view, message, messageStyle.duration);

        // ERROR and WARNING always get an action, and any style gets one when both a positive
        // string resource and a listener are supplied. A caller-supplied action takes precedence,
        // and otherwise an OK button dismisses the snackbar. For example, createSnackbar with INFO
        // adds no action.
        if (MessageStyle.ERROR == messageStyle || MessageStyle.WARNING == messageStyle || (actionStringResource > 0 && actionClickListener != null)) {
            if (actionStringResource > 0 && actionClickListener != null) {
                snackbar.setAction(actionStringResource, actionClickListener);
            } else {
                snackbar.setAction(android.R.string.ok, v -> dismissSnackbar(snackbar, v));
            }
            // The action text uses the style's text colour, not a separate accent colour.
            snackbar.setActionTextColor(ContextCompat.getColor(view.getContext(), messageStyle.textColor));
        }

        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text))
                .setTextColor(ContextCompat.getColor(view.getContext(), messageStyle.textColor));
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), messageStyle.backgroundColor));
        return snackbar;
    }

    public static Toast createToast(Activity activity, String message, final MessageStyle messageStyle) {
        // The toast is built on the application context but inflated through the activity.
        Toast toast = new Toast(activity.getApplicationContext());
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastLayoutView = inflater.inflate(R.layout.custom_toast, (ViewGroup) activity.findViewById(R.id.toast_layout_root));
        TextView textView = toastLayoutView.findViewById(R.id.txtv_toast_text);

        textView.setText(message);
        textView.setTextColor(ContextCompat.getColor(toastLayoutView.getContext(), messageStyle.textColor));
        toastLayoutView.setBackgroundColor(ContextCompat.getColor(toastLayoutView.getContext(), messageStyle.backgroundColor));

        // A toast has only a long and a short length, so the numeric durations in the style are
        // not used here. ERROR, WARNING, INFO and INDEFINITE_SUCCESS are long, and every other
        // style is short.
        if (MessageStyle.ERROR == messageStyle || MessageStyle.WARNING == messageStyle || MessageStyle.INFO == messageStyle
                || MessageStyle.INDEFINITE_SUCCESS == messageStyle) {
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
        }

        // INFO_CENTER is centred vertically and every other style sits at the bottom, with a y
        // offset of 50 pixels in both cases.
        toast.setGravity(MessageStyle.INFO_CENTER == messageStyle ? Gravity.CENTER_VERTICAL : Gravity.BOTTOM, 0, 50);
        toast.setView(toastLayoutView);
        return toast;
    }

}
