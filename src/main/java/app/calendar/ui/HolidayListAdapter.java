/*
 * Shows a month's holidays as rows. Each row has a label line, a Gregorian date line, a large
 * two-digit day, the holiday name and a colour bar. Public holidays take the primary colour. Other
 * holidays take the Muslim colour when their type is HOLIDAY_TYPE_RELIGEOUS_MUSLIM, and the
 * Orthodox colour otherwise. labelAtEnd decides whether the holiday label goes before or after the
 * month name and day. Rows have no click action.
 */
package app.calendar.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calveria.calendar.R;
import com.calveria.calendar.widget.ItemClickListener;

import java.util.List;
import java.util.Locale;

import model.Holiday;

import org.joda.time.chrono.GregorianChronology;

public class HolidayListAdapter extends RecyclerView.Adapter {

    private final List items;
    private final Context context;
    final Locale locale;
    boolean labelAtEnd;
    private final ItemClickListener listener;

    public HolidayListAdapter(List items, ItemClickListener listener, boolean labelAtEnd, Locale locale, Context context) {
        this.items = items;
        this.labelAtEnd = labelAtEnd;
        this.listener = listener;
        this.context = context;
        this.locale = locale;
    }

    private static void onItemClicked(View clickedRow) {
        // Holiday rows have no click action.
    }

    public void bindHolder(HolidayListHolder holder, int position) {
        final Holiday holiday = (Holiday) items.get(position);
        // The holiday date is converted to Gregorian and written in the given locale, for example
        // "Sep 11, 2024" in English.
        String secondaryDateText = holiday.getDate().getDateTime().withChronology(GregorianChronology.getInstance()).toString("MMM dd, yyyy", this.locale);

        // Pads the day to two digits: day 5 gives "05", day 12 gives "12".
        int monthDay = holiday.getDate().getDayOfMonth();
        String monthDayText = "";
        if (monthDay < 10)
            monthDayText += "0";
        monthDayText += "" + monthDay;

        // With labelAtEnd false and day 5 this builds label + " -  " + month + " 05 ". With it
        // true it builds " " + month + " 05 , " + label.
        String primaryLabel =
                (labelAtEnd ? "" : holiday.getLabel() + " - ") +
                        " ";
        primaryLabel += holiday.getMonthName() + " " + monthDayText + " " + (labelAtEnd ? ", " + holiday.getLabel() : "");

        holder.primaryDateView.setText(primaryLabel);
        holder.secondaryDateView.setText(secondaryDateText);
        holder.largeDateView.setText(monthDayText);
        holder.holidayName.setText("" + holiday.getName());

        if (holiday.isPublicHoliday())
            holder.colorBar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
        else {
            // Only checked for non-public holidays; every other type falls back to the Orthodox
            // colour.
            boolean isReligeous = Holiday.HolidayType.HOLIDAY_TYPE_RELIGEOUS_MUSLIM == holiday.getType();
            holder.colorBar.setBackgroundColor(
                    androidx.core.content.ContextCompat.getColor(context, isReligeous ? R.color.colorMuslimHoliday : R.color.colorOrthodoxHoliday));
        }

        holder.rowView.setOnClickListener(v -> onItemClicked(v));
    }

    @Override
    public HolidayListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_holiday, parent, false);
        return new HolidayListHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HolidayListHolder) holder, position);
    }

    public static class HolidayListHolder extends RecyclerView.ViewHolder {

        TextView colorBar, holidayName, largeDateView, primaryDateView, secondaryDateView;
        public View rowView;

        public HolidayListHolder(View view) {
            super(view);
            rowView = view;

            FrameLayout dateIconContainer = rowView.findViewById(R.id.frml_holiday_date_or_icon);
            // Fills the shared frame with the date segment instead of the icon one, so this holder
            // can find the large date view.
            View dateIconView = LayoutInflater.from(rowView.getContext()).inflate(R.layout.segment_holiday_adapter_date, (ViewGroup) rowView, false);
            dateIconContainer.removeAllViews();
            dateIconContainer.addView(dateIconView);

            colorBar = rowView.findViewById(R.id.txtv_holiday_color);
            holidayName = rowView.findViewById(R.id.txtv_holi_holiday_name);
            largeDateView = rowView.findViewById(R.id.txtv_holiday_date_large);
            primaryDateView = rowView.findViewById(R.id.txtv_holiday_date_primary);
            secondaryDateView = rowView.findViewById(R.id.txtv_holiday_date_secondary);
        }
    }
}
