/*
 * Lists every Ethiopic month from the controller's first year to its last, one row per month. Each
 * row is built anew on every getView call, ignoring convertView. All data comes from the
 * controller: the year range, the selected date, and a listener registration so the controller's
 * date changes reach onDateChanged. A tap on a day calls vibrate and then onDateSelected.
 * onDateChanged redraws every row and scrolls to the selected month, keeping the mark and the list
 * position in step with the controller.
 */
package com.calveria.calendar.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calveria.calendar.R;

import org.joda.time.LocalDate;
import org.joda.time.MutableDateTime;
import org.joda.time.chrono.EthiopicChronology;

/**
 * The date picker's day view: one row per Ethiopic month from the controller's first year to its
 * last, each with its days in weeks from Monday. Tapping a day selects it.
 */
public class DayPickerView extends ListView implements OnDateChangedListener {
    private static final int MONTHS_IN_YEAR = 13;

    private final DatePickerController controller;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // For years 2000 to 2010, that is 11 × 13 = 143 rows.
            return (controller.getMaxYear() - controller.getMinYear() + 1) * MONTHS_IN_YEAR;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Position 27 gives year min + 2 (27 / 13) and month 2 (27 % 13 + 1).
            return buildMonth(controller.getMinYear() + position / MONTHS_IN_YEAR, position % MONTHS_IN_YEAR + 1);
        }
    };

    public DayPickerView(Context context, DatePickerController controller) {
        super(context);
        this.controller = controller;
        // The controller must already know its year range and selected date, because the
        // constructor calls onDateChanged, which reads them.
        controller.registerListener(this);
        setAdapter(adapter);
        setDividerHeight(0);
        onDateChanged();
    }

    private View buildMonth(final int year, final int month) {
        Context context = getContext();
        LinearLayout monthView = new LinearLayout(context);
        monthView.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(getResources().getStringArray(R.array.ethio_month_name_full)[month - 1] + " " + year);
        monthView.addView(title);

        MutableDateTime selected = controller.getSelectedDate();
        // Joda numbers the days of the week from 1 for Monday to 7 for Sunday, so a month starting
        // on a Monday has no blank cells and one starting on a Sunday has six.
        int firstWeekday = new LocalDate(year, month, 1, EthiopicChronology.getInstance()).getDayOfWeek();
        int days = CalendarUtils.getDaysInMonth(month, year);
        LinearLayout week = null;
        // cells before day 1 stay blank, so each column is one weekday
        for (int cell = 0; cell < firstWeekday - 1 + days; cell++) {
            // A new week row starts every 7 cells. A weight sum of 7 and a weight of 1 per cell
            // make each cell one seventh wide, even in a short last row.
            if (cell % 7 == 0) {
                week = new LinearLayout(context);
                week.setWeightSum(7);
                monthView.addView(week);
            }
            TextViewWithCircularIndicator dayView = new TextViewWithCircularIndicator(context);
            dayView.setGravity(Gravity.CENTER);
            dayView.setMinHeight(getResources().getDimensionPixelOffset(R.dimen.year_label_height) / 2);
            week.addView(dayView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // With 2 blank cells (a month starting on Wednesday), cell 2 is day 1 and cell 31 is
            // day 30, giving 32 cells and 5 week rows.
            final int day = cell - (firstWeekday - 1) + 1;
            // Blank cells are still added, so the columns line up, but they get no text and no
            // click.
            if (day < 1) continue;
            dayView.setText(String.valueOf(day));
            // The selected date's fields are compared as numbers with this row's Ethiopic year and
            // month. The mark appears only when the controller's date reports Ethiopic fields.
            dayView.setIndicatorVisible(selected.getYear() == year && selected.getMonthOfYear() == month
                    && selected.getDayOfMonth() == day);
            dayView.setOnClickListener(v -> {
                controller.vibrate();
                controller.onDateSelected(year, month, day);
            });
        }
        return monthView;
    }

    /** Redraws the months, so the selection mark follows the selected date. */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public int getMostVisiblePosition() {
        // Returns the first row that is even partly visible.
        return getFirstVisiblePosition();
    }

    @Override
    public void onDateChanged() {
        refresh();
        MutableDateTime selected = controller.getSelectedDate();
        // Uses the same mapping as getView: year min + 2, month 2 gives 2 × 13 + 1 = 27.
        final int position = (selected.getYear() - controller.getMinYear()) * MONTHS_IN_YEAR + selected.getMonthOfYear() - 1;
        // Posting defers the scroll until after the pending redraw, so the list scrolls with its
        // rows in place.
        post(() -> setSelection(position));
    }
}
