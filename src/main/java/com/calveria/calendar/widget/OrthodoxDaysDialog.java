/*
 * Lists every day of the current Ethiopic month in a bottom sheet, each with its number as
 * AppUtils.formatDigits writes it, a written-out date and the commemoration for that day number.
 * It builds one OrthodoxDay per day from two string arrays. The list goes to an OrthodoxDayAdapter
 * in a vertical RecyclerView, titled with the month name and year.
 */
package com.calveria.calendar.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calveria.calendar.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import app.calendar.AppUtils;
import app.calendar.ui.OrthodoxDayAdapter;
import model.OrthodoxDay;

import org.joda.time.DateTime;
import org.joda.time.chrono.EthiopicChronology;

/**
 * Bottom sheet with the days of the current Ethiopic month and the commemoration of each.
 */
public class OrthodoxDaysDialog {

    public static void show(Activity activity) {
        DateTime today = new DateTime(EthiopicChronology.getInstance());
        // getMonthOfYear runs from 1 to 13 in the Ethiopic chronology, so the month name array
        // needs thirteen entries.
        String month = activity.getResources().getStringArray(R.array.ethio_month_name_full)[today.getMonthOfYear() - 1];
        String[] commemorations = activity.getResources().getStringArray(R.array.orthodox_day_names);

        List days = new ArrayList();
        // This is 30 for the twelve main months and 5 or 6 for the thirteenth, so
        // orthodox_day_names needs at least 30 entries; day 7 reads index 6.
        int daysInMonth = today.dayOfMonth().getMaximumValue();
        for (int day = 1; day <= daysInMonth; day++) {
            days.add(new OrthodoxDay(AppUtils.formatDigits(day), month + " " + day + ", " + today.getYear(), commemorations[day - 1]));
        }

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_orthodox_days, null);
        ((TextView) view.findViewById(R.id.txtv_dialog_title)).setText(month + " " + today.getYear());
        RecyclerView list = view.findViewById(R.id.rcvw_orthodox_days);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new OrthodoxDayAdapter(days, null, activity));

        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(view);
        dialog.show();
    }
}
