/*
 * Feeds one month's day numbers into a 42-cell grid and colours the holiday dates. The constructor
 * flattens the month's 6-by-7 cell table into strings and blanks cells outside 1..daysCount.
 * bindDay sets a cell's text, then asks getDayColor, which matches the day against the holidays
 * list passed in.
 */
package com.calveria.calendar.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.AppUtils;
import model.Holiday;

import com.calveria.calendar.R;
import com.calveria.calendar.manager.ApplicationManager;
import com.calveria.calendar.widget.YearPicker;

import java.util.List;

public class MonthDaysAdapter extends RecyclerView.Adapter<MonthDaysAdapter.DayViewHolder> {

    private final LayoutInflater inflater;
    private final String[] days;
    private final List holidays;
    /**
     * Both colours are resolved once when the class loads, so ApplicationManager.getAppContext()
     * must already return a context by then.
     */
    final static int primaryColor = ContextCompat.getColor(ApplicationManager.getAppContext(), R.color.colorPrimary);
    final static int holidayColor = ContextCompat.getColor(ApplicationManager.getAppContext(), R.color.colorOrthodoxHoliday);

    public class DayViewHolder extends RecyclerView.ViewHolder {

        View root;
        TextView dayText;
        // the layout's text colours, put back on days that are no holiday
        final ColorStateList dayTextColors;

        DayViewHolder(View itemView) {
            super(itemView);

            root = itemView;

            dayText = (TextView) itemView.findViewById(R.id.txtv_date_name);
            dayTextColors = dayText.getTextColors();
        }
    }

    MonthDaysAdapter(Context context, YearPicker.MonthGrid month, int daysCount, List holidays) {
        inflater = LayoutInflater.from(context);
        this.holidays = holidays;
        int i = 0;
        String day;

        // Six weeks of seven days are filled row by row, so cells[w][d] lands at index w*7+d;
        // single-digit dates get a leading space, e.g. 7 becomes " 7" while 12 stays "12".
        days = new String[42];

        for (int w = 0; w < 6; w++) {
            for (int d = 0; d < 7; d++) {
                int date = month.cells[w][d];
                if (date >= 1 && date <= daysCount) {
                    day = (date >= 10) ? "" + date : " " + date;
                    days[i++] = day;
                } else
                    days[i++] = "";
            }
            System.out.println(" ");
        }
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.adapter_year_view_child_date, parent, false);

        return new DayViewHolder(itemView);
    }

    /**
     * Parses the cell back to a number and returns the colour of the first holiday on that day of
     * the month: primaryColor for a public holiday, holidayColor otherwise, and white when none
     * matches.
     */
    private int getDayColor(int position) {
        try {
            // Blank cells and numbers that fail to parse both return white, which bindDay treats
            // as "the layout's colour".
            if (AppUtils.isNullOrEmpty(days[position]))
                return Color.WHITE;
            // A cell that still fails to parse after AppUtils.normalizeNumber is logged and
            // coloured like a plain day.
            int day = Integer.parseInt(AppUtils.normalizeNumber(days[position]));

            for (Holiday holiday : (List<Holiday>) holidays) {

                if (holiday.getDate().getDayOfMonth() == day) {

                    if (holiday.isPublicHoliday())
                        return primaryColor;

                    return holidayColor;
                }
            }
        } catch (NumberFormatException e) {
            Log.e("TAG", "isHoliday: " + e.getMessage() + ">>> " + position);
        }
        return Color.WHITE;
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {
        bindDay(holder, position);
    }

    public void bindDay(DayViewHolder dayViewHolder, int dayIndex) {
        dayViewHolder.dayText.setText(days[dayIndex]);

        int color = getDayColor(dayIndex);

        // Holders are recycled, so a non-holiday cell must get the layout's colours back, or it
        // would keep a colour from a holiday it showed before.
        if (color != Color.WHITE) {
            dayViewHolder.dayText.setTextColor(color);
        } else
            dayViewHolder.dayText.setTextColor(dayViewHolder.dayTextColors);
    }

    @Override
    public int getItemCount() {
        return days.length;
    }
}
