/*
 * Shows a list of alarms, one row per Alarm. Each row gets two date texts, the alarm note, a block
 * in the category colour and a notification icon. In the row, a shared frame is filled with the
 * icon segment when the holder is built. A tap hands the row, its position and the alarm to the
 * ItemClickListener given to the constructor.
 */
package app.calendar.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calveria.calendar.R;
import com.calveria.calendar.model.Alarm;
import com.calveria.calendar.widget.ItemClickListener;

import java.util.List;
import java.util.Locale;

import app.calendar.AppUtils;

import org.joda.time.DateTime;
import org.joda.time.chrono.GregorianChronology;

public class HolidayAdapter extends RecyclerView.Adapter {

    private final List alarms;
    private final ItemClickListener listener;
    private final Context context;
    private final Locale locale;

    public HolidayAdapter(List alarms, ItemClickListener listener, Locale locale, Context context) {
        this.alarms = alarms;
        this.listener = listener;
        this.context = context;
        this.locale = locale;
    }

    private void notifyAlarmClicked(int position, Alarm alarm, View clickedRow) {
        // listener must not be null; it is called without a check on every tap.
        listener.onItemClick(clickedRow, position, alarm);
    }

    public void bindHolder(HolidayHolder holder, int position) {
        final Alarm alarm = (Alarm) alarms.get(position);

        // Formats the timestamp as a Gregorian date in the given locale. In an English locale an
        // evening alarm shows as, for example, "Mar 05, 07:30 PM".
        String dateText = new DateTime(alarm.getAlarmTimeStamp()).withChronology(GregorianChronology.getInstance()).toString("MMM dd, hh:mm a", this.locale);

        holder.primaryDateView.setText(AppUtils.formatDate(context, alarm.getAlarmTimeStamp()));
        holder.secondaryDateView.setText(dateText);
        // Concatenating with an empty string shows a null note as the text null instead of
        // throwing.
        holder.nameView.setText("" + alarm.getAlarmNote());

        holder.colorView.setBackgroundResource(Alarm.codeToColorRes(alarm.getAlarmCategory()));

        // The icon shows notifications off unless the alarm has them enabled. Any exception while
        // setting it is sent to Crashlytics, so binding the rest of the row is not stopped.
        try {
            int resID = R.drawable.ic_notifications_off_grey_24dp;
            if (alarm.isNotificationEnabled()) {
                resID = R.mipmap.ic_notifications_black_24dp;
            }
            holder.alarmIcon.setImageResource(resID);
        } catch (Exception ex) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(ex);
        }

        holder.rowView.setOnClickListener(v -> {
            // position is the one captured at this bind and is passed as it stands.
            notifyAlarmClicked(position, alarm, v);
        });
    }

    @Override
    public HolidayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_holiday, parent, false);
        return new HolidayHolder(view);
    }

    @Override
    public int getItemCount() {
        return alarms.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HolidayHolder) holder, position);
    }

    public static class HolidayHolder extends RecyclerView.ViewHolder {

        TextView colorView, nameView, primaryDateView, secondaryDateView;
        ImageView alarmIcon;
        public View rowView;

        public HolidayHolder(View view) {
            super(view);
            rowView = view;

            FrameLayout dateIconContainer = rowView.findViewById(R.id.frml_holiday_date_or_icon);
            // Inflated against the row for layout params but not attached; the frame's old
            // children are cleared first, so the icon segment is its only child.
            View dateIconView = LayoutInflater.from(rowView.getContext()).inflate(R.layout.segment_holiday_adapter_icon, (ViewGroup) rowView, false);
            dateIconContainer.removeAllViews();
            dateIconContainer.addView(dateIconView);

            colorView = rowView.findViewById(R.id.txtv_holiday_color);
            nameView = rowView.findViewById(R.id.txtv_holi_holiday_name);
            primaryDateView = rowView.findViewById(R.id.txtv_holiday_date_primary);
            secondaryDateView = rowView.findViewById(R.id.txtv_holiday_date_secondary);
            alarmIcon = rowView.findViewById(R.id.imgv_alarm_symbol);
        }
    }
}
