/*
 * Wraps a platform TimePicker, created in code, inside a FrameLayout, so a layout can place it by
 * this class's name and callers set and read the time through it.
 */
package com.calveria.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TimePicker;

/**
 * The dial the user picks an hour and a minute on: the platform's clock-face time picker.
 */
public class RadialPickerLayout extends FrameLayout {
    private final TimePicker timePicker;

    /**
     * Only the two-argument constructor exists; TimePickerFragment gets this view from its layout.
     */
    public RadialPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        timePicker = new TimePicker(context);
        addView(timePicker);
    }

    public void setTime(int hour, int minute, boolean is24HourMode) {
        timePicker.setIs24HourView(is24HourMode);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
    }

    /**
     * TimePicker reports the hour from 0 to 23 whatever the 24-hour setting.
     */
    public int getHours() {
        return timePicker.getCurrentHour();
    }

    public int getMinutes() {
        return timePicker.getCurrentMinute();
    }
}
