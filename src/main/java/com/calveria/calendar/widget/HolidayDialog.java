/*
 * Shows, in a bottom sheet, every holiday of the Ethiopic year that contains today. It takes the
 * year from the current time in the Ethiopic chronology and asks HolidayList for that year's
 * holidays. The list goes to a HolidayListAdapter inside a vertical RecyclerView, and the title
 * puts the year into a format string.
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

import java.util.List;

import app.calendar.ui.HolidayListAdapter;
import app.holiday.HolidayList;
import settings.AppSettings;

import org.joda.time.DateTime;
import org.joda.time.chrono.EthiopicChronology;

/**
 * Bottom sheet with all the holidays of the current Ethiopic year, in date order.
 */
public class HolidayDialog {

    public static void show(Activity activity) {
        // The year is counted in the Ethiopic chronology, not the Gregorian one.
        int year = new DateTime(EthiopicChronology.getInstance()).getYear();
        // The month argument is -1 here, where EventsViewModel passes the current month.
        List holidays = HolidayList.getHolidays(year, -1, activity);

        // Inflated with no parent because the bottom sheet takes the view as its content; layout
        // params on the layout's root are ignored.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_holidays, null);
        ((TextView) view.findViewById(R.id.txtv_dialog_title)).setText(activity.getString(R.string.holidays_of_year, year));
        RecyclerView list = view.findViewById(R.id.rcvw_holidays);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new HolidayListAdapter(holidays, null, true, AppSettings.getLocale(), activity));

        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(view);
        dialog.show();
    }
}
