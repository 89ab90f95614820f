package app.calendar.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.i_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calveria.calendar.R;

import java.util.List;

import calendar.CalendarDate;
import app.calendar.data.AlarmController;
import app.holiday.HolidayList;
import model.CalendarMonth;
import settings.AppSettings;

import org.joda.time.DateTime;
import org.joda.time.Months;
import org.joda.time.chrono.EthiopicChronology;

/**
 * Pages through months around a base month: 131 positions, 0 to 130, with 65 showing the base
 * month itself.
 */
public class MonthPagerAdapter extends q1.a_2 {

    /**
     * These are static, so each new adapter replaces the base month and chronology that every
     * MonthFragment reads.
     */
    private static DateTime baseMonth;
    public static org.joda.time.a_2 chronology;

    public final Context context;

    public MonthPagerAdapter(final androidx.fragment.app.j_2 context, DateTime base, org.joda.time.a_2 secondaryChronology) {
        super(context);
        this.context = context;
        baseMonth = base;
        chronology = secondaryChronology;
    }

    private static CalendarMonth createMonthInfo(int position, DateTime baseMonth) {
        return new CalendarMonth(shiftMonth(position, baseMonth));
    }

    public static DateTime getBaseMonth() {
        return baseMonth;
    }

    // The middle page shows the base month; other pages are offset by whole months.
    private static DateTime shiftMonth(int position, DateTime base) {
        base = base.d0(1);
        final int middlePosition = 130 / 2;
        // The offset is position - 65: position 67 moves two months forward, and position 0 moves
        // 65 back.
        base = base.Z((int) (position - middlePosition));
        return base;
    }

    public static DateTime getMonthForPosition(int position) {
        return shiftMonth(position, baseMonth);
    }

    public static int getPositionOf(DateTime month) {
        return positionBetween(month, baseMonth);
    }

    /**
     * Inverse of shiftMonth's offset. The result is months + 65 only when base.i() is below
     * first.i() and months is non-zero; otherwise it is months + 64.
     */
    public static int positionBetween(DateTime first, DateTime base) {
        int months = Months.y(base, first).u();
        int position = 1;

        if (base.i() < first.i() && months != 0)
            position--;

        position = months - position;
        position += 130 / 2;

        return position;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(DateTime date);
    }

    public static void setBaseMonth(DateTime base) {
        baseMonth = base;
    }

    @Override
    public i_2 D(int position) {
        return MonthFragment.newInstance(position);
    }

    @Override
    public int i() {
        // 131 pages, so that 65 is the exact middle.
        return 130 + 1;
    }

    public static class MonthFragment extends i_2 {

        int position = -1;
        /**
         * Built once when the class loads, so every fragment compares its grid against this same
         * value.
         */
        static final DateTime ethiopianNow = new DateTime(EthiopicChronology.L0());

        View rootView;

        public MonthFragment() {
        }

        @Override
        public void N0(Bundle bundle) {
            super.N0(bundle);
            // Without a stored position, this falls back to 65, the base month.
            position = H().getInt("position", 0 + (130 / 2));
        }

        @Override
        public View R0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (savedInstanceState != null) {
                position = savedInstanceState.getInt("position", 0 + (130 / 2));
            }
            rootView = inflater.inflate(R.layout.adapter_month, container, false);
            return rootView;
        }

        @Override
        public void j1(Bundle outState) {
            super.j1(outState);
            outState.putInt("position", position);
        }

        @Override
        public void k1() {
            super.k1();
            Bundle arguments = H();
            // Nothing to bind when neither the bundle nor a saved position is available.
            if (arguments == null && position == -1)
                return;

            // The bundle value wins, then the saved field. 65 remains only if neither applies.
            int position = 65;
            if (arguments != null)
                position = arguments.getInt("position", this.position);
            else if (this.position != -1)
                position = this.position;

            final Context context = J();

            bindMonth(context, rootView, baseMonth, position);
        }

        /**
         * Builds the month from the shared static baseMonth and chronology, so both must be set
         * before any page binds.
         */
        private static void bindMonth(Context context, View viewRoot, DateTime baseMonth, int position) {
            CalendarMonth month = createMonthInfo(position, baseMonth);
            CalendarDate startDate = month.getStartDate();

            List holidays = HolidayList.getHolidays(startDate.J(), startDate.H(), context);
            List alarms = new AlarmController().getAlarmsInRange(month.getRangeStart().i(), month.getRangeEnd().i());

            RecyclerView monthGrid = (RecyclerView) viewRoot.findViewById(R.id.grdv_displayed_month);
            // Seven columns, one per weekday.
            GridLayoutManager dateGridManager = new GridLayoutManager(context, 7);
            monthGrid.setLayoutManager(dateGridManager);

            // startDate.H() becomes the month DateAdapter treats as current. Holidays come from
            // the same month, so day-only matching holds.
            DateAdapter datesAdapter = new DateAdapter(context, month.getDates(), holidays, alarms, startDate.H(), ethiopianNow, AppSettings.useLocalNames(), chronology);
            monthGrid.setAdapter(datesAdapter);

            TextView noHolidays = (TextView) viewRoot.findViewById(R.id.txtv_no_holiday);
            RecyclerView holidayList = viewRoot.findViewById(R.id.rcvw_holiday_list);

            // A null or empty holiday list shows the "no holiday" text instead of the list.
            if (holidays != null && holidays.size() > 0) {
                holidayList.setVisibility(View.VISIBLE);
                noHolidays.setVisibility(View.GONE);

                // A null listener works here because HolidayListAdapter never calls it.
                HolidayListAdapter holidaysAdapter = new HolidayListAdapter(holidays, null, false, AppSettings.getLocale(), context);
                holidayList.setLayoutManager(new LinearLayoutManager(context));
                holidayList.setAdapter(holidaysAdapter);
            } else {
                holidayList.setVisibility(View.GONE);
                noHolidays.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The position travels in the bundle, so a recreated fragment reads it again.
         */
        public static MonthFragment newInstance(int position) {
            MonthFragment fragment = new MonthFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            fragment.X1(bundle);
            return fragment;
        }
    }
}
