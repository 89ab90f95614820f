/*
 * Builds a MonthGrid for each of the thirteen Ethiopic months of a year and shows them three to a
 * row in a bottom sheet. The adapter draws the grids. The click callback closes the sheet and
 * turns the 0-based month index into the first day of that month, which goes to the
 * OnMonthPickedListener.
 */
package com.calveria.calendar.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calveria.calendar.R;
import com.calveria.calendar.adapter.YearViewMonthAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.chrono.EthiopicChronology;

/**
 * The year view: the thirteen months of an Ethiopic year with their days and holidays. Tapping
 * a month hands its first day to the listener and closes the view.
 */
public class YearPicker {

    public interface OnMonthPickedListener {
        void onMonthPicked(DateTime month);
    }

    /**
     * One month's days laid out in six weeks of seven days, Monday first; 0 marks an empty cell.
     */
    public static class MonthGrid {
        public final int[][] cells = new int[6][7];

        MonthGrid(int year, int month) {
            // getDayOfWeek is 1 for Monday, so offset counts the empty cells before day 1: a month
            // starting on Thursday has offset 3.
            int offset = new DateTime(year, month, 1, 0, 0, EthiopicChronology.getInstance()).getDayOfWeek() - 1;
            int days = CalendarUtils.getDaysInMonth(month, year);
            for (int day = 1; day <= days; day++) {
                // Cells fill row by row: with offset 3, day 1 lands in [0][3] and day 30 in cell
                // 32, which is [4][4]. The worst case, offset 6 with 30 days, ends at cell 35, so
                // six rows always suffice.
                int cell = offset + day - 1;
                cells[cell / 7][cell % 7] = day;
            }
        }
    }

    public static void show(Activity activity, final int year, final OnMonthPickedListener listener) {
        List months = new ArrayList();
        for (int month = 1; month <= 13; month++) {
            months.add(new MonthGrid(year, month));
        }

        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_year_picker, null);
        ((TextView) view.findViewById(R.id.txtv_dialog_title)).setText(String.valueOf(year));
        RecyclerView monthList = view.findViewById(R.id.rcvw_year_months);
        monthList.setLayoutManager(new GridLayoutManager(activity, 3));
        monthList.setAdapter(new YearViewMonthAdapter(activity, months, (clicked, monthIndex, month) -> {
            // The sheet closes before the listener runs; monthIndex counts from 0, so index 0 is
            // month 1.
            dialog.dismiss();
            listener.onMonthPicked(new DateTime(year, monthIndex + 1, 1, 0, 0, EthiopicChronology.getInstance()));
        }, year));

        dialog.setContentView(view);
        dialog.show();
    }
}
