/*
 * A dialog with a Gregorian DatePicker whose header shows the Ethiopic date of the picked day.
 * newInstance stores the starting date in the arguments as a year, month, day array with a 1-based
 * month, and keeps the callback in a field. onCreateView reads the arguments into the fields. The
 * picker's listener updates the fields and rewrites the header, and the done button hands them to
 * the callback and closes the dialog.
 */
package com.calveria.calendar.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calveria.calendar.R;

import org.joda.time.DateTime;
import org.joda.time.chrono.EthiopicChronology;
import org.joda.time.chrono.GregorianChronology;

/**
 * The mirror of DatePickerFragment: the user picks a Gregorian date and the header shows the
 * Ethiopic date of that day; "done" hands the Gregorian date to the callback.
 */
public class EthiopianConverterDialog extends DialogFragment {
    /**
     * Kept only in a field, not in the arguments, so a fragment recreated from its arguments has
     * no callback. Done then just closes the dialog.
     */
    private CalendarCallback callback;
    /**
     * The picked Gregorian date, with the month counted from 1.
     */
    private int year, month, day;

    public static EthiopianConverterDialog newInstance(CalendarCallback callback, int year, int month, int day, boolean vibrate) {
        EthiopianConverterDialog dialog = new EthiopianConverterDialog();
        dialog.callback = callback;
        Bundle date = new Bundle();
        date.putIntArray("date", new int[]{year, month, day});
        dialog.setArguments(date);
        return dialog;
    }

    private void showEthiopicDate(TextView header) {
        // Midnight of the Gregorian day in the default zone, read in Ethiopic fields at the same
        // instant. For example, 12 September 2023 gives month 1, day 1, year 2016.
        DateTime ethiopic = new DateTime(year, month, day, 0, 0, GregorianChronology.getInstance())
                .withChronology(EthiopicChronology.getInstance());
        header.setText(getResources().getStringArray(R.array.ethio_month_name_full)[ethiopic.getMonthOfYear() - 1]
                + " " + ethiopic.getDayOfMonth() + ", " + ethiopic.getYear());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments survive recreation, but dates picked before it live only in the fields, so
        // a recreated dialog starts again from the first date.
        int[] date = getArguments().getIntArray("date");
        year = date[0];
        month = date[1];
        day = date[2];
        View view = inflater.inflate(R.layout.dialog_ethiopian_converter, container, false);
        final TextView header = view.findViewById(R.id.txtv_converter_header);
        DatePicker picker = view.findViewById(R.id.dtpk_gregorian);
        // DatePicker counts months from 0
        picker.init(year, month - 1, day, (datePicker, pickedYear, pickedMonth, pickedDay) -> {
            year = pickedYear;
            // Adding 1 keeps the month 1-based, as CalendarCallback expects.
            month = pickedMonth + 1;
            day = pickedDay;
            showEthiopicDate(header);
        });
        // init does not call its listener, so the header for the starting date is written here.
        showEthiopicDate(header);
        view.findViewById(R.id.btnn_converter_done).setOnClickListener(v -> {
            if (callback != null) {
                // Passes the Gregorian date, not the Ethiopic one shown in the header.
                callback.onDateSet(this, year, month, day);
            }
            dismiss();
        });
        return view;
    }
}
