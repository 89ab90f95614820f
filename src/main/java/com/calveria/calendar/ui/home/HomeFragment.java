package com.calveria.calendar.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.i_2;
import androidx.viewpager2.widget.ViewPager2;

import app.calendar.AnalyticsLogger;
import app.calendar.AppUtils;
import app.calendar.ui.DateNameAdapter;
import app.calendar.ui.MonthPagerAdapter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calveria.calendar.R;
import com.calveria.calendar.widget.CalendarCallback;

import settings.AppSettings;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.chrono.EthiopicChronology;
import org.joda.time.chrono.GregorianChronology;

public class HomeFragment extends i_2 implements CalendarCallback {

    /******************************* attributes **********************************************/

    // the owning activity
    Activity activity;
    private Locale locale;
    private FirebaseAnalytics analytics;
    /*  UI components */
    private CoordinatorLayout mainContent;
    private Button prevButton, nextButton;
    private TextView monthLabel;
    private ViewPager2 pager;
    /**
     * Both settings are read once, when the fragment is constructed.
     */
    private final String language = AppSettings.getLanguage();
    private final boolean useLocalDigits = AppSettings.useLocalDigits();

    /*  *************************** listeners & callbacks ********************************* */
    View.OnClickListener prevMonthListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            AnalyticsLogger.logEvent(J(), "ActionCategoryOpenView", "NavigateMonth", "ShowPrevMonth", "ActionCauseUser");
            int crtIdx = pager.getCurrentItem();
            // Back taps stop at index 1, so this button never reaches index 0; swipes are not
            // bound by this check.
            if (crtIdx > 1) {
                pager.setCurrentItem(crtIdx - 1);
            }
        }
    };

    View.OnClickListener nextMonthListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            AnalyticsLogger.logEvent(J(), "ActionCategoryOpenView", "NavigateMonth", "ShowNextMonth", "ActionCauseUser");
            int crtIdx = pager.getCurrentItem();
            // Forward taps stop at index 131.
            if (crtIdx < 131) {
                pager.setCurrentItem(crtIdx + 1);
            }
        }
    };

    ViewPager2.i_2 pageChangeCallback = new ViewPager2.i_2() {
        @Override
        public void b(int position, float positionOffset, int positionOffsetPixels) {
            super.b(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void c(int position) {
            updateHeader(position);
        }
    };

    private void bindViews(View container) {

        mainContent = container.findViewById(R.ViewId.cool_main_content);
        pager = container.findViewById(R.ViewId.vpgr_displayed_month);
        prevButton = container.findViewById(R.ViewId.btnn_prev);
        monthLabel = container.findViewById(R.ViewId.btnn_curr_month);
        nextButton = container.findViewById(R.ViewId.btnn_next);

        prevButton.setOnClickListener(prevMonthListener);
        nextButton.setOnClickListener(nextMonthListener);

        final GridView namesGrid = container.findViewById(R.ViewId.grdv_date_name);
        // Keeps up to two built pages on each side of the current one.
        pager.setOffscreenPageLimit(2);

        // week day names
        namesGrid.setAdapter(new DateNameAdapter(J(), f0().getStringArray(R.array.ethio_week_name_short)));
        // pager content
        DateTime dateDTM = new DateTime(EthiopicChronology.L0());

        final MonthPagerAdapter monthPagerAdapter = new MonthPagerAdapter(D(), dateDTM, AppSettings.getWeekStartDay());
        pager.setAdapter(monthPagerAdapter);

        // Index 65 is the starting page; from it the buttons allow 64 steps back and 66 forward.
        pager.setCurrentItem(65);
        pager.g(pageChangeCallback);
        pager.j(65, false);

        // pageChangeCallback is registered after the first setCurrentItem(65), so the header for
        // the start page is set here directly.
        updateHeader(65);
    }

    private void updateHeader(int newPagerIndex) {

        DateTime headerMonth = MonthPagerAdapter.getMonthForPosition(newPagerIndex);

        monthLabel.setText(
                f0().getStringArray(R.array.ethio_month_name_full)[headerMonth.H() - 1] +
                " " +
                ((AppSettings.useLocalDigits() ? AppUtils.toLocalDigits(headerMonth.J()) : headerMonth.J()))
        );

        // next / prev labels for navig
        String lbl = headerMonth.b0(GregorianChronology.L0()).M("MMM", locale).toUpperCase();
        String lblNext = headerMonth.Z(1).b0(GregorianChronology.L0()).M("MMM", locale).toUpperCase();
        // prevButton shows the Gregorian month name of headerMonth itself; nextButton's comes from
        // headerMonth.Z(1).
        prevButton.setText(lbl);
        nextButton.setText(lblNext);
    }

    @Override
    public View R0(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = D();
        analytics = FirebaseAnalytics.getInstance(this.activity);
        // Only "fr" gives French labels; any other language, null included, falls back to English.
        locale = "fr".equals(language) ? Locale.FRENCH : Locale.ENGLISH;

        View homeView = inflater.inflate(R.layout.content_home, container, false);

        bindViews(homeView);

        return homeView;
    }

    @Override
    public void onCalendarChanged(androidx.fragment.app.h_2 calendarDateViewType, int year, int monthOfYear, int dayOfMonth) {

    }

    @Override
    public void U0() {
        super.U0();
    }
}
