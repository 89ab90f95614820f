/*
 * Shows a year as a list of month cards, each with the month's name and a small day grid.
 * bindMonth takes the month's grid from the list, works out its day count, loads that month's
 * holidays and puts a new MonthDaysAdapter on a 7-column grid. A tap anywhere on a card goes to
 * the ItemClickListener with the month index and its grid.
 */
package com.calveria.calendar.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.holiday.HolidayList;

import com.calveria.calendar.R;
import com.calveria.calendar.widget.ItemClickListener;
import com.calveria.calendar.widget.YearPicker;

import java.util.List;

public class YearViewMonthAdapter extends RecyclerView.Adapter<YearViewMonthAdapter.MonthViewHolder> {

    private final List months;
    private final ItemClickListener monthClickListener;
    private final Context context;
    /**
     * Read by bindMonth for the leap-year test and the holiday lookup; setYear changes it without
     * refreshing rows already bound.
     */
    private int year;

    public YearViewMonthAdapter(Context context, List monthGrids, ItemClickListener itemClickListener, int year) {
        months = monthGrids;
        this.year = year;
        monthClickListener = itemClickListener;
        this.context = context;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public class MonthViewHolder extends RecyclerView.ViewHolder {

        public View root;
        TextView monthName;
        UntouchableRecyclerView daysList;

        MonthViewHolder(View itemView) {
            super(itemView);

            root = itemView;

            monthName = (TextView) itemView.findViewById(R.id.txtv_month_name);
            daysList = (UntouchableRecyclerView) itemView.findViewById(R.id.rcvw_day_of_month);
        }
    }

    /**
     * Returning false means the inner grid handles no touches itself, leaving taps to the month
     * card's click listener.
     */
    public static class UntouchableRecyclerView extends RecyclerView {

        public UntouchableRecyclerView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            return false;
        }
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_year_view, parent, false);
        return new MonthViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MonthViewHolder holder, int position) {
        bindMonth(holder, position);
    }

    private boolean isLeapYear() {
        // True when year % 4 == 3, e.g. for 2015 but not for 2016.
        return year % 4 == 3;
    }

    private void onMonthClicked(int monthIndex, YearPicker.MonthGrid monthGrid, View view) {
        monthClickListener.onItemClick(view, monthIndex, monthGrid);
    }

    public void bindMonth(MonthViewHolder monthViewHolder, int monthIndex) {

        final YearPicker.MonthGrid monthGrid = (YearPicker.MonthGrid)months.get(monthIndex);
        // The name comes from a string array by the same index, so the array needs an entry for
        // every month in the list.
        monthViewHolder.monthName.setText(context.getResources().getStringArray(R.array.ethio_month_name_full)[monthIndex]);
        monthViewHolder.daysList.setLayoutManager(new GridLayoutManager( context, 7));

        // the thirteenth month has five days, six in a leap year
        int dayCount;
        if (monthIndex != 12)
            dayCount = 30;
        else {
            if (isLeapYear())
                dayCount = 6;
            else
                dayCount = 5;
        }

        // The holiday lookup takes months numbered from 1, hence monthIndex + 1.
        List holidays = HolidayList.getHolidays(year, monthIndex + 1, context);
        monthViewHolder.daysList.setAdapter(new MonthDaysAdapter(context, monthGrid, dayCount, holidays));
        // Layout and scrolling are suppressed on the inner grid so it stays fixed inside the card.
        monthViewHolder.daysList.suppressLayout(true);
        // The listener is set on the root again on each bind, so a recycled card reports the month
        // it now shows.
        monthViewHolder.root.setOnClickListener((view) -> onMonthClicked(monthIndex, monthGrid, view));
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

}
