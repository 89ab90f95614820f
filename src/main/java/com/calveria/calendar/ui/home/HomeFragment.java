/*
 * Drives the home month view: a ViewPager2 of month pages from MonthPagerAdapter, with previous
 * and next buttons and a month label. Button clicks log an analytics event and move the pager by
 * one page. Every page change, from buttons or swipes, goes through onPageSelected to
 * updateHeader, which asks the adapter for that page's month and rewrites the label and both
 * button captions. onCreateView sets the locale before bindViews, because the first header update
 * already formats with it.
 */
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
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

public class HomeFragment extends Fragment implements CalendarCallback {

    /******************************* attributes **********************************************/

    // the owning activity
    Activity activity;
    /**
     * French when the app language is "fr", English otherwise; used only for the Gregorian month
     * captions on the navigation buttons.
     */
    private Locale locale;
    private FirebaseAnalytics analytics;
    /*  UI components */
    private CoordinatorLayout mainContent;
    private Button prevButton, nextButton;
    private TextView monthLabel;
    private ViewPager2 pager;
    /**
     * Both settings are read once, when the fragment object is created, so a later settings change
     * does not reach these fields.
     */
    private final String language = AppSettings.getLanguage();
    private final boolean useLocalDigits = AppSettings.isGeezNumberShown();

    /*  *************************** listeners & callbacks ********************************* */
    View.OnClickListener prevMonthListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The event is logged before the bound check, so a click at the first reachable page
            // is still recorded. The check stops the button at index 1, so it never selects page
            // 0.
            AnalyticsLogger.logEvent(getContext(), "ActionCategoryOpenView", "NavigateMonth", "ShowPrevMonth", "ActionCauseUser");
            int crtIdx = pager.getCurrentItem();
            if (crtIdx > 1) {
                pager.setCurrentItem(crtIdx - 1);
            }
        }
    };

    View.OnClickListener nextMonthListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            AnalyticsLogger.logEvent(getContext(), "ActionCategoryOpenView", "NavigateMonth", "ShowNextMonth", "ActionCauseUser");
            int crtIdx = pager.getCurrentItem();
            // The next button never moves the pager past index 131.
            if (crtIdx < 131) {
                pager.setCurrentItem(crtIdx + 1);
            }
        }
    };

    ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            // Fires for button moves and swipes alike, so the header follows whichever page is
            // shown.
            updateHeader(position);
        }
    };

    private void bindViews(View container) {

        mainContent = container.findViewById(R.id.cool_main_content);
        pager = container.findViewById(R.id.vpgr_displayed_month);
        prevButton = container.findViewById(R.id.btnn_prev);
        monthLabel = container.findViewById(R.id.btnn_curr_month);
        nextButton = container.findViewById(R.id.btnn_next);

        prevButton.setOnClickListener(prevMonthListener);
        nextButton.setOnClickListener(nextMonthListener);

        final GridView namesGrid = container.findViewById(R.id.grdv_date_name);
        // Keeps two pages on each side of the current one built, so a neighbouring month is ready
        // before the user reaches it.
        pager.setOffscreenPageLimit(2);

        // week day names
        namesGrid.setAdapter(new DateNameAdapter(getContext(), getResources().getStringArray(R.array.ethio_week_name_short)));
        // pager content
        DateTime dateDTM = new DateTime(EthiopicChronology.getInstance());

        // The adapter is anchored on today's Ethiopic date, and
        // MonthPagerAdapter.getMonthForPosition maps a page index back to its month for the
        // header.
        final MonthPagerAdapter monthPagerAdapter = new MonthPagerAdapter(getActivity(), dateDTM, AppSettings.getMonthDisplaySetting());
        pager.setAdapter(monthPagerAdapter);

        // The first jump to page 65 happens before the callback is registered and the second,
        // without smooth scrolling, after it; the header is then filled by a direct call, so the
        // label for page 65 does not depend on the callback firing.
        pager.setCurrentItem(65);
        pager.registerOnPageChangeCallback(pageChangeCallback);
        pager.setCurrentItem(65, false);

        updateHeader(65);
    }

    private void updateHeader(int newPagerIndex) {

        DateTime headerMonth = MonthPagerAdapter.getMonthForPosition(newPagerIndex);

        // Full Ethiopic month name and year, with the year in Geez digits when that setting is on;
        // the setting is read again on each call, unlike the useLocalDigits field. A 13th month
        // needs a 13th array entry.
        monthLabel.setText(
                getResources().getStringArray(R.array.ethio_month_name_full)[headerMonth.getMonthOfYear() - 1] +
                " " +
                ((AppSettings.isGeezNumberShown() ? AppUtils.formatDigits(headerMonth.getYear()) : headerMonth.getYear()))
        );

        // next / prev labels for navig
        String lbl = headerMonth.withChronology(GregorianChronology.getInstance()).toString("MMM", locale).toUpperCase();
        String lblNext = headerMonth.plusMonths(1).withChronology(GregorianChronology.getInstance()).toString("MMM", locale).toUpperCase();
        // prevButton shows the Gregorian month name of headerMonth itself; nextButton's comes from
        // headerMonth.plusMonths(1).
        prevButton.setText(lbl);
        nextButton.setText(lblNext);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = getActivity();
        analytics = FirebaseAnalytics.getInstance(this.activity);
        // Must run before bindViews, because bindViews ends with updateHeader, which formats the
        // button captions with this locale.
        locale = "fr".equals(language) ? Locale.FRENCH : Locale.ENGLISH;

        View homeView = inflater.inflate(R.layout.content_home, container, false);

        bindViews(homeView);

        return homeView;
    }

    @Override
    public void onDateSet(DialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
