/*
 * An Ethiopic-calendar date picker dialog that switches between a day picker and a year picker
 * hosted as children of an AccessibleDateAnimator. selectedDate is the one shared piece of state:
 * the pickers read it through the DatePickerController methods and report choices through
 * onYearSelected and onDateSelected. Those methods update selectedDate, notify each registered
 * OnDateChangedListener, and refresh the header texts. initialize, called from newInstance, sets
 * the callback and the starting date before the dialog is shown. After recreation, onCreate
 * restores the date from the saved bundle, and onCreateView restores the range, the visible view
 * and the scroll position. confirmSelection passes the chosen fields to the CalendarCallback and
 * dismisses the dialog.
 */
package com.calveria.calendar.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.calveria.calendar.R;

import java.util.HashSet;

import org.joda.time.Chronology;
import org.joda.time.DateTime;
import org.joda.time.MutableDateTime;
import org.joda.time.chrono.EthiopicChronology;
import org.joda.time.chrono.GregorianChronology;

import settings.AppSettings;

public class DatePickerFragment extends DialogFragment
        implements View.OnClickListener, DatePickerController {

    // ~ Static Fields / Initializers ------------------------------------------------------------------------------------------------
    private static final Chronology ethiopicChronology = EthiopicChronology.getInstance();
    /**
     * Computed once when the class loads, in the Ethiopic chronology, so the plus-or-minus 100
     * year window stays fixed for the life of the process. For example, a current year of 2016
     * gives a window of 1916 to 2116.
     */
    private static final int currentYear = new MutableDateTime(ethiopicChronology).getYear();
    private static final int maxYearLimit = currentYear + 100;
    private static final int minYearLimit = currentYear - 100;
    // ~ Instance Fields -------------------------------------------------------------------------------------------------------------
    private final MutableDateTime selectedDate = new MutableDateTime(ethiopicChronology);
    /**
     * A listener that registers twice is stored and notified once, and the order in which
     * listeners are notified is not defined.
     */
    private final HashSet listeners = new HashSet();
    private Vibrator vibrator;
    /**
     * Starts at 0, so the first vibrate call is never throttled.
     */
    private long lastVibrateTime;
    private YearPickerView yearPicker;
    private DayPickerView dayPicker;
    private AccessibleDateAnimator animator;
    private CalendarCallback callback;
    private boolean notifyOnSelect;
    // ~ Views -----------------------------------------------------------------------------------------------------------------------
    private TextView yearText;
    private LinearLayout monthDayLayout;
    private TextView monthText;
    private TextView dayText;
    private TextView headerText;
    private boolean firstAnimation = true;
    /**
     * 0 means the day picker and 1 the year picker, which also matches each picker's child index
     * in the animator.
     */
    private int currentView = 1;
    private int weekStart = 1;
    private int maxYear = maxYearLimit;
    private int minYear = minYearLimit;
    private boolean vibrateEnabled = true;
    // Accessibility strings.
    private String dayPickerDescription;
    private String yearPickerDescription;

    /**
     * Get a new instance.
     *
     * @param callback date selection callback.
     * @param year     default selection year.
     * @param month    default selection month.
     * @param day      default selection day.
     * @param vibrate  vibrate or not.
     * @return instance.
     */
    public static DatePickerFragment newInstance(CalendarCallback callback, int year, int month, int day, boolean vibrate) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.initialize(callback, year, month, day, vibrate);
        return datePickerFragment;
    }

    /**
     * Vibrates, passes the selected fields to the callback when there is one, then calls dismiss().
     */
    private void confirmSelection() {
        vibrate();
        if (callback != null) {
            callback.onDateSet(this, selectedDate.getYear(), selectedDate.getMonthOfYear(), selectedDate.getDayOfMonth());
        }
        dismiss();
    }

    private void switchToView(int view) {
        updateView(view, false);
    }

    // view 0 is the day picker, view 1 the year picker
    private void updateView(int view, boolean force) {
        long millis = selectedDate.getMillis();

        String dateString;
        switch (view) {
            case 0: {

                // A new pulse is created on every call, and only the first pulse in the fragment's
                // life is delayed, by 500 ms.
                ObjectAnimator pulseAnimator = AnimatorUtils.getPulseAnimator(monthDayLayout, 0.9f, 1.05f);
                if (firstAnimation) {
                    pulseAnimator.setStartDelay(500L);
                    firstAnimation = false;
                }
                // The picker is refreshed before it is displayed, so it already reflects
                // selectedDate when it appears.
                dayPicker.refresh();
                // The displayed child index equals view only because onCreateView adds dayPicker
                // to the animator first and yearPicker second. Unless force is set, the swap and
                // the selection highlight happen only on a real change, while the pulse runs every
                // time.
                if (currentView != view || force) {
                    monthDayLayout.setSelected(true);
                    yearText.setSelected(false);
                    animator.setDisplayedChild(view);
                    currentView = view;
                }
                pulseAnimator.start();
                dateString = DateUtils.formatDateTime(getActivity(), millis, DateUtils.FORMAT_SHOW_DATE);
                animator.setContentDescription(dayPickerDescription + ": " + dateString);
            }
            break;

            case 1: {
                ObjectAnimator pulseAnimator = AnimatorUtils.getPulseAnimator(yearText, 0.85f, 1.1f);
                if (firstAnimation) {
                    pulseAnimator.setStartDelay(500L);
                    firstAnimation = false;
                }
                yearPicker.onDateChanged();
                if (currentView != view || force) {
                    monthDayLayout.setSelected(false);
                    yearText.setSelected(true);
                    animator.setDisplayedChild(view);
                    currentView = view;
                }
                pulseAnimator.start();
                // String concatenation turns the DateTime into its default ISO-style text for this
                // instant in the Ethiopic chronology.
                dateString = new DateTime(millis).withChronology(ethiopicChronology) + "";
                animator.setContentDescription(yearPickerDescription + ": " + dateString);
            }
            break;
        }
    }

    /**
     * Update the displayed date texts and their content descriptions.
     *
     * @param announce true after a user selection.
     */
    private void updateDisplay(boolean announce) {

        // This step is skipped when the inflated layout has no header view. The header shows the
        // Gregorian form of the same instant, formatted in the app's locale.
        if (headerText != null) {
            DateTime gregorianDate = new DateTime(selectedDate)
                    .withChronology(GregorianChronology.getInstance());
            headerText.setText(gregorianDate.toString("MMMM dd, yyyy", AppSettings.getLocale()));
        }

        // The array is indexed by getMonthOfYear() - 1, so it must run from 1 up to the array length.
        monthText.setText(getResources().getStringArray(R.array.ethio_month_name_full)[selectedDate.getMonthOfYear() - 1]);

        // Day and year come from an Ethiopic DateTime built from the same millis, so they match
        // the month taken from selectedDate.
        DateTime ethiopicDate = new DateTime(selectedDate.getMillis()).withChronology(ethiopicChronology);
        dayText.setText(ethiopicDate.getDayOfMonth() + "");
        yearText.setText(ethiopicDate.getYear() + "");

        // Accessibility.
        long millis = selectedDate.getMillis();
        animator.setDateMillis(millis);
        // The month-and-day description leaves the year out, and only the announcement made after
        // a user choice includes it.
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR;
        String monthAndDayText = DateUtils.formatDateTime(getActivity(), millis, flags);
        monthDayLayout.setContentDescription(monthAndDayText);

        if (announce) {
            flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
            String fullDateText = DateUtils.formatDateTime(getActivity(), millis, flags);
            animator.announceForAccessibility(fullDateText);
        }
    }

    private void notifyDateChanged() {
        // Each raw element is cast, so anything registered must implement OnDateChangedListener.
        for (Object listener : listeners) {
            ((OnDateChangedListener) listener).onDateChanged();
        }
    }

    /**
     * Must run before the year changes, so the date never holds a day past the end of the month in
     * the new year. For example, day 6 in a month that CalendarUtils reports as 5 days long for
     * the target year becomes day 5.
     */
    private void clampDayOfMonth(int month, int year) {
        int currentDay = selectedDate.getDayOfMonth();
        int maxDays = CalendarUtils.getDaysInMonth(month, year);

        if (currentDay > maxDays) {
            selectedDate.setDayOfMonth(maxDays);
        }
    }

    /**
     * if notifyOnSelect is TRUE, confirm selection será chamado a cada click no DayPickerView.
     * Ou seja, o usuário não precisará solicitar explicitamente a confirmação do date picker.
     *
     * @param notifyOnSelect boolean
     */
    public void setNotifyOnSelect(boolean notifyOnSelect) {
        this.notifyOnSelect = notifyOnSelect;
    }

    // ~ Implementation --------------------------------------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        // Keeps the soft keyboard hidden while the picker is open.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The vibrator can be null, and vibrate checks for that before using it.
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        // The values saved under year, month and day are applied in that order through setYear, setMonthOfYear and setDayOfMonth,
        // the same order used in initialize and onDateSelected.
        if (savedInstanceState != null) {
            selectedDate.setYear(savedInstanceState.getInt("year"));
            selectedDate.setMonthOfYear(savedInstanceState.getInt("month"));
            selectedDate.setDayOfMonth(savedInstanceState.getInt("day"));
            vibrateEnabled = savedInstanceState.getBoolean("vibrate");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A window feature must be requested before any content is added to the dialog, so this
        // has to stay ahead of returning the view.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimTheme;

        View view = inflater.inflate(R.layout.date_picker_dialog, null);
        headerText = (TextView) view.findViewById(R.id.date_picker_header);
        monthDayLayout = (LinearLayout) view.findViewById(R.id.date_picker_month_and_day);
        monthDayLayout.setOnClickListener(this);
        monthText = (TextView) view.findViewById(R.id.date_picker_month);
        dayText = (TextView) view.findViewById(R.id.date_picker_day);
        yearText = (TextView) view.findViewById(R.id.date_picker_year);
        yearText.setOnClickListener(this);

        // -1 marks "no saved scroll position".
        int listPosition = -1;
        int listPositionOffset = 0;
        // the view that was showing when the state was saved, the year view when there is none
        int savedView = 1;

        if (savedInstanceState != null) {
            // minYear and maxYear are restored before YearPickerView is built, because its
            // constructor fills the list from getMinYear and getMaxYear. If the order were
            // reversed, the list would use the default window.
            weekStart = savedInstanceState.getInt("week_start");
            minYear = savedInstanceState.getInt("year_start");
            maxYear = savedInstanceState.getInt("year_end");
            listPosition = savedInstanceState.getInt("list_position");
            listPositionOffset = savedInstanceState.getInt("list_position_offset");
            savedView = savedInstanceState.getInt("current_view", 1);
        }

        FragmentActivity activity = getActivity();
        // dayPicker becomes child 0 and yearPicker child 1, the indices that updateView relies on.
        dayPicker = new DayPickerView(activity, this);
        yearPicker = new YearPickerView(activity, this);

        Resources res = getResources();
        dayPickerDescription = res.getString(R.string.date_time_picker_date_time_picker_day_picker_description);
        yearPickerDescription = res.getString(R.string.date_time_picker_year_picker_description);

        animator = (AccessibleDateAnimator) view.findViewById(R.id.animator);
        animator.addView(dayPicker);
        animator.addView(yearPicker);
        animator.setDateMillis(selectedDate.getMillis());
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(300L);
        animator.setInAnimation(fadeIn);
        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(300L);
        animator.setOutAnimation(fadeOut);

        // This call is forced because currentView may already equal savedView, and an unforced
        // call would leave the selection highlight unset.
        updateView(savedView, true);
        // false keeps the dialog from announcing the date when it first opens.
        updateDisplay(false);

        // Posted after the centring posts from YearPickerView and updateView. Posts run in order,
        // so the restored offset wins. The saved position is a year row only when the year view
        // was showing; the day view centres on the selected month itself.
        if (listPosition != -1 && savedView == 1) {
            yearPicker.scrollToOffset(listPosition, listPositionOffset);
        }

        return view;
    }

    @Override
    public void onYearSelected(int year) {
        // The month stays unchanged, and the day is clamped against the new year before setYear is
        // called.
        clampDayOfMonth(selectedDate.getMonthOfYear(), year);
        selectedDate.setYear(year);

        notifyDateChanged();
        // Choosing a year always moves the dialog on to the day picker.
        switchToView(0);
        updateDisplay(true);
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        // Year, then month, then day are set in that order, because the Joda setter rejects a day
        // that is out of range for the month currently held. Setting the month first lets a day
        // such as the 30th be accepted when it is valid only in the new month.
        selectedDate.setYear(year);
        selectedDate.setMonthOfYear(month);
        selectedDate.setDayOfMonth(day);

        notifyDateChanged();
        updateDisplay(true);
        // When this is on, every day tap confirms the date and dismisses the dialog immediately.
        if (notifyOnSelect) {
            confirmSelection();
        }
    }

    @Override
    public void vibrate() {
        if (vibrator == null || !vibrateEnabled) {
            return;
        }

        // uptimeMillis is monotonic, so changes to the wall clock do not affect the throttle.
        long now = SystemClock.uptimeMillis();
        // At most one vibration every 125 ms.
        if (now - lastVibrateTime < 125L) {
            return;
        }

        vibrator.vibrate(5);

        lastVibrateTime = now;
    }

    @Override
    public int getMaxYear() {
        return maxYear;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // These keys must match those read in onCreate and onCreateView. list_position_offset is written
        // only from the year view, and a missing key reads back as 0.
        super.onSaveInstanceState(bundle);
        bundle.putInt("year", selectedDate.getYear());
        bundle.putInt("month", selectedDate.getMonthOfYear());
        bundle.putInt("day", selectedDate.getDayOfMonth());
        bundle.putInt("week_start", weekStart);
        bundle.putInt("year_start", minYear);
        bundle.putInt("year_end", maxYear);
        bundle.putInt("current_view", currentView);

        // The day view saves only a position, the year view saves a position and a pixel offset,
        // and any other value saves -1.
        int listPosition = -1;
        if (currentView == 0) {
            listPosition = dayPicker.getMostVisiblePosition();
        } else if (currentView == 1) {
            listPosition = yearPicker.getFirstVisiblePosition();
            bundle.putInt("list_position_offset", yearPicker.getFirstPositionOffset());
        }
        bundle.putInt("list_position", listPosition);
        bundle.putBoolean("vibrate", vibrateEnabled);
    }

    @Override
    public int getMinYear() {
        return minYear;
    }

    @Override
    public MutableDateTime getSelectedDate() {
        return selectedDate;
    }

    @Override
    public void registerListener(OnDateChangedListener listener) {
        listeners.add(listener);
    }

    public void initialize(CalendarCallback callback,
                           int year, int month, int day,
                           boolean vibrate) {
        // Both limits are inclusive, so exactly currentYear plus or minus 100 is accepted. Month
        // and day are not checked here, but the Joda setters throw on values outside their range.
        if (year > maxYearLimit) {
            throw new IllegalArgumentException("year end must < " + maxYearLimit);
        }

        if (year < minYearLimit) {
            throw new IllegalArgumentException("year end must > " + minYearLimit);
        }

        this.callback = callback;
        this.selectedDate.setYear(year);
        this.selectedDate.setMonthOfYear(month);
        this.selectedDate.setDayOfMonth(day);
        this.vibrateEnabled = vibrate;
    }

    @Override
    public void onClick(View v) {
        // Every tap vibrates, even when it selects the view that is already showing.
        vibrate();
        if (v.getId() == R.id.date_picker_year) {
            switchToView(1);
        } else if (v.getId() == R.id.date_picker_month_and_day) {
            switchToView(0);
        }
    }
}
