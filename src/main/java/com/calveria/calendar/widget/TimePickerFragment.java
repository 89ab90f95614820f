/*
 * A DialogFragment that shows a RadialPickerLayout set to a starting time and mode. The done
 * button reports the picked hour and minute to a DateSetListener and then dismisses. Create it
 * with newInstance, which fills the fields that onCreateView reads.
 */
package com.calveria.calendar.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.calveria.calendar.R;

/**
 * A dialog for picking a time of day on a RadialPickerLayout; "done" hands the hour and minute to
 * the listener and closes it.
 */
public class TimePickerFragment extends DialogFragment {

    public interface DateSetListener {
        void onTimeSet(RadialPickerLayout view, int hour, int minute);
    }

    private DateSetListener listener;
    private int hour;
    private int minute;
    private boolean is24HourMode;

    /**
     * Stores the values in fields that onCreateView reads when the dialog's view is built.
     */
    public static TimePickerFragment newInstance(DateSetListener listener, int hour, int minute, boolean is24HourMode) {
        TimePickerFragment fragment = new TimePickerFragment();
        fragment.listener = listener;
        fragment.hour = hour;
        fragment.minute = minute;
        fragment.is24HourMode = is24HourMode;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.time_picker_dialog, container, false);
        final RadialPickerLayout picker = view.findViewById(R.id.time_picker);
        picker.setTime(hour, minute, is24HourMode);
        view.findViewById(R.id.btnn_time_done).setOnClickListener(v -> {
            // With no listener the button still closes the dialog, and the picked time goes
            // nowhere.
            if (listener != null) {
                listener.onTimeSet(picker, picker.getHours(), picker.getMinutes());
            }
            dismiss();
        });
        return view;
    }
}
