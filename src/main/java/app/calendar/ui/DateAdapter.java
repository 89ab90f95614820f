/*
 * Fills a seven-column month grid. Each cell shows a date's day number, taken from
 * AppUtils.localDayNumbers or written as digits, and under it either the day in a second
 * chronology or a coloured dot for an alarm. Dates outside currentMonth are greyed and get no
 * other marks. Inside that month, today gets a highlighted background, holidays a coloured mark
 * and alarms a dot. Holidays and alarms are matched to cells by day of month alone, so the lists
 * passed in are expected to cover only the shown month. Tapping a cell opens AlarmRegisterActivity
 * for that date.
 */
package app.calendar.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calveria.calendar.AlarmRegisterActivity;
import com.calveria.calendar.R;
import com.calveria.calendar.manager.ApplicationManager;
import com.calveria.calendar.model.Alarm;

import java.util.List;

import model.Holiday;
import app.calendar.AppUtils;

import org.joda.time.DateTime;
import org.joda.time.chrono.EthiopicChronology;

public class DateAdapter extends RecyclerView.Adapter {

    private final List dates;
    private final Context context;
    private final int todayColor;
    private final int currentMonth;
    private final boolean useLocalNames;
    final org.joda.time.Chronology secondaryChronology;
    /**
     * Both lists are scanned in full for every bound cell; bindHolder reads them as List<Holiday>
     * and List<Alarm>.
     */
    private final List holidays, alarms;

    /**
     * Compared with each date through its year, month and day fields only, so its time of day has
     * no effect.
     */
    final DateTime today;

    public DateAdapter(Context context, List dates, List holidays, List alarms, int currentMonth, DateTime today, boolean useLocalNames, org.joda.time.Chronology secondaryChronology) {
        this.today = today;
        this.context = context;
        this.dates = dates;
        this.holidays = holidays;
        this.alarms = alarms;
        this.currentMonth = currentMonth;
        this.useLocalNames = useLocalNames;
        // Resolved once here, not on every bind: the darker grey goes with local names, pure black
        // with digits.
        this.todayColor = androidx.core.content.ContextCompat.getColor(context, useLocalNames ? R.color.colorBlack555 : R.color.color_black_pure);
        this.secondaryChronology = secondaryChronology;
    }

    /**
     * context must be an Activity, because the transition is set through a cast that throws
     * otherwise; setPackage keeps the intent inside this app's own package.
     */
    private void onDateClicked(DateTime date, View clickedRow) {
        Intent addAlarmRegistration = new Intent(context, AlarmRegisterActivity.class);
        // The values year, month, day go under "SelectedAlarmDate" in this order.
        final int[] dateArray = new int[]{date.getYear(), date.getMonthOfYear(), date.getDayOfMonth()};
        addAlarmRegistration.putExtra("SelectedAlarmDate", dateArray);

        addAlarmRegistration.setPackage(context.getPackageName());
        context.startActivity(addAlarmRegistration);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    public void bindHolder(DateHolder holder, int position) {
        String dateText;
        DateTime date = (DateTime) this.dates.get(position);
        // localDayNumbers must have an entry at every index getDayOfMonth() can return.
        if (useLocalNames)
            dateText = AppUtils.localDayNumbers[date.getDayOfMonth()];
        else
            dateText = "" + date.getDayOfMonth();

        // A recycled holder still shows the marks and colours of the date it was last bound to.
        holder.rowView.setBackground(null);
        holder.holidayMark.setVisibility(View.GONE);
        holder.ethiopianText.setTextColor(holder.dateTextColors);
        holder.gregorianText.setTextColor(holder.dateTextColors);

        // With no secondary chronology, gregorianText is left empty.
        if (secondaryChronology != null)
            holder.gregorianText.setText("" + date.withChronology(secondaryChronology).getDayOfMonth());
        else
            holder.gregorianText.setText("");

        holder.ethiopianText.setText(dateText);
        holder.gregorianText.setTag(date);
        holder.ethiopianText.setTag(date);

        // Leading and trailing cells from neighbouring months are greyed here and skip the today,
        // holiday and alarm checks below.
        if (date.getMonthOfYear() != currentMonth) {
            holder.ethiopianText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorInactiveDate));
            holder.gregorianText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorInactiveDate));
        } else {
            if (today.getDayOfMonth() == date.getDayOfMonth() && today.getMonthOfYear() == date.getMonthOfYear() && today.getYear() == date.getYear()) {
                holder.rowView.setBackgroundResource(R.drawable.today_background);
                holder.ethiopianText.setTextColor(todayColor);
                holder.gregorianText.setTextColor(Color.BLACK);
            }

            // Each holiday whose day of month equals this cell's sets the mark colour and shows
            // it. When several match, the last one in the list decides the colour. A public
            // holiday is coloured as public whatever its type.
            for (Holiday holiday : (List<Holiday>) holidays) {
                int day = holiday.getDate().getDayOfMonth();

                if (date.getDayOfMonth() == day) {

                    if (holiday.isPublicHoliday())
                        holder.holidayMark.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
                    else if (Holiday.HolidayType.HOLIDAY_TYPE_RELIGEOUS_MUSLIM == holiday.getType())
                        holder.holidayMark.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorMuslimHoliday));
                    else
                        holder.holidayMark.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorOrthodoxHoliday));

                    holder.holidayMark.setVisibility(View.VISIBLE);
                }
            }

            for (Alarm alarm : (List<Alarm>) alarms) {
                // The alarm's timestamp is read as an Ethiopic date. A match replaces the
                // second-chronology number with a dot in the alarm's category colour, and the last
                // matching alarm decides that colour.
                int day = new DateTime(EthiopicChronology.getInstance()).withMillis(alarm.getAlarmTimeStamp()).getDayOfMonth();

                if (date.getDayOfMonth() == day) {
                    int alarmColor = Alarm.codeToColorRes(alarm.getAlarmCategory());
                    holder.gregorianText.setText("\u25cf"); // ●
                    holder.gregorianText.setTextColor(androidx.core.content.ContextCompat.getColor(ApplicationManager.getAppContext(), alarmColor));
                }
            }
        }

        // The lambda captures this bind's date, so a recycled holder opens the date it shows now,
        // not an earlier one.
        holder.rowView.setOnClickListener(v -> {
            onDateClicked(date, v);
        });
    }

    @Override
    public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_date, parent, false);
        return new DateHolder(view);
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DateHolder) holder, position);
    }

    public static class DateHolder extends RecyclerView.ViewHolder {

        TextView gregorianText, ethiopianText, holidayMark;
        public View rowView;
        // the layout's text colours, put back on each bind
        final ColorStateList dateTextColors;

        public DateHolder(View view) {
            super(view);
            rowView = view;
            gregorianText = rowView.findViewById(R.id.txtv_date_greg_number);
            ethiopianText = rowView.findViewById(R.id.txtv_date_ethio_number);
            holidayMark = rowView.findViewById(R.id.txtv_date_holiday_mark);
            // Read before any bind changes the colours, so it holds the colour list from the
            // layout itself.
            dateTextColors = ethiopianText.getTextColors();
        }
    }
}
