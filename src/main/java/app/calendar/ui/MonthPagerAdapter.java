/*
 * Pages through months in a ViewPager2 with 131 pages. Position 65 shows the base month, and each
 * step left or right moves one month. baseMonth and chronology are static: the constructor or
 * setBaseMonth sets them, and every MonthFragment reads them when it starts. They must therefore
 * be set before pages bind, and a change reaches only pages bound afterwards. Each fragment turns
 * its position into a month, loads that month's holidays and alarms, fills a date grid and either
 * a holiday list or the no-holiday text.
 */
package app.calendar.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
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

public class MonthPagerAdapter extends FragmentStateAdapter {

    private static DateTime baseMonth;
    public static org.joda.time.Chronology chronology;

    public final Context context;

    /**
     * Overwrites the static base month and chronology shared by every instance and every fragment.
     */
    public MonthPagerAdapter(final androidx.fragment.app.FragmentActivity context, DateTime base, org.joda.time.Chronology secondaryChronology) {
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
        // Example: a base on the 20th of a month at position 67 gives the 1st of the month two
        // later; position 0 gives the 1st of the month 65 earlier.
        base = base.withDayOfMonth(1);
        final int middlePosition = 130 / 2;
        base = base.plusMonths(position - middlePosition);
        return base;
    }

    public static DateTime getMonthForPosition(int position) {
        return shiftMonth(position, baseMonth);
    }

    public static int getPositionOf(DateTime month) {
        return positionBetween(month, baseMonth);
    }

    /**
     * Inverse of shiftMonth's offset: the whole months from the base's month to first's month,
     * counted between the starts of the two months, plus 65.
     */
    public static int positionBetween(DateTime first, DateTime base) {
        // Both ends are moved to the first of their month at start of day, so the day and time
        // inside each month do not change the count. Example: first two months after base gives 2,
        // and position 2 + 65 = 67.
        int months = Months.monthsBetween(base.withDayOfMonth(1).withTimeAtStartOfDay(), first.withDayOfMonth(1).withTimeAtStartOfDay()).getMonths();
        int position = 0;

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
    public Fragment createFragment(int position) {
        return MonthFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        // Positions run from 0 to 130, leaving 65 months on each side of the middle page.
        return 130 + 1;
    }

    public static class MonthFragment extends Fragment {

        int position = -1;
        /**
         * Set once when the class is initialised, so every page compares its dates with that same
         * instant.
         */
        static final DateTime ethiopianNow = new DateTime(EthiopicChronology.getInstance());

        View rootView;

        public MonthFragment() {
        }

        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // Arguments come from newInstance; a missing key falls back to the middle page.
            position = getArguments().getInt("position", 0 + (130 / 2));
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A restored state overrides the position read from the arguments.
            if (savedInstanceState != null) {
                position = savedInstanceState.getInt("position", 0 + (130 / 2));
            }
            rootView = inflater.inflate(R.layout.adapter_month, container, false);
            return rootView;
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putInt("position", position);
        }

        @Override
        public void onStart() {
            super.onStart();
            // Runs on every start, so the grid is rebuilt with current holidays, alarms and base
            // month each time the fragment starts.
            Bundle arguments = getArguments();
            if (arguments == null && position == -1)
                return;

            // This local shadows the field. When arguments exist they decide, falling back to the
            // field; otherwise the saved field value is used.
            int position = 65;
            if (arguments != null)
                position = arguments.getInt("position", this.position);
            else if (this.position != -1)
                position = this.position;

            final Context context = getContext();

            bindMonth(context, rootView, baseMonth, position);
        }

        private static void bindMonth(Context context, View viewRoot, DateTime baseMonth, int position) {
            CalendarMonth month = createMonthInfo(position, baseMonth);
            CalendarDate startDate = month.getStartDate();

            List holidays = HolidayList.getHolidays(startDate.getYear(), startDate.getMonthOfYear(), context);
            // Alarms are fetched by the millisecond range CalendarMonth gives for the shown month.
            List alarms = new AlarmController().getAlarmsInRange(month.getRangeStart().getMillis(), month.getRangeEnd().getMillis());

            RecyclerView monthGrid = (RecyclerView) viewRoot.findViewById(R.id.grdv_displayed_month);
            // Seven columns, one per weekday.
            GridLayoutManager dateGridManager = new GridLayoutManager(context, 7);
            monthGrid.setLayoutManager(dateGridManager);

            // startDate.getMonthOfYear() becomes the month DateAdapter treats as current. Holidays come from
            // the same month, so day-only matching holds.
            DateAdapter datesAdapter = new DateAdapter(context, month.getDates(), holidays, alarms, startDate.getMonthOfYear(), ethiopianNow, AppSettings.isGeezNumberShown(), chronology);
            monthGrid.setAdapter(datesAdapter);

            TextView noHolidays = (TextView) viewRoot.findViewById(R.id.txtv_no_holiday);
            RecyclerView holidayList = viewRoot.findViewById(R.id.rcvw_holiday_list);

            // A null or empty holiday list hides the list view and shows the no-holiday text
            // instead.
            if (holidays != null && holidays.size() > 0) {
                holidayList.setVisibility(View.VISIBLE);
                noHolidays.setVisibility(View.GONE);

                // No click listener is passed, and the label goes before the month and day.
                HolidayListAdapter holidaysAdapter = new HolidayListAdapter(holidays, null, false, AppSettings.getLocale(), context);
                holidayList.setLayoutManager(new LinearLayoutManager(context));
                holidayList.setAdapter(holidaysAdapter);
            } else {
                holidayList.setVisibility(View.GONE);
                noHolidays.setVisibility(View.VISIBLE);
            }
        }

        public static MonthFragment newInstance(int position) {
            MonthFragment fragment = new MonthFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
