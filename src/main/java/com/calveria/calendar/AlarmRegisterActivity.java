/*
 * Lets the user pick an Ethiopian-calendar day and time, write a note, choose a category and save
 * it as an alarm, while listing the alarms already stored for that day. onCreate creates the
 * repository and keyboard manager, then initDates fills selectedDateTime, which the labels, the
 * list range, the subtitle and the saved timestamp all read, so it must run before initViews. The
 * picker callbacks change selectedDateTime and the button labels, and a date change reloads the
 * list. Saving inserts into AlarmController, schedules a broadcast when notify is on, and
 * refreshes. The alarms list is shared by reference with the adapter, the detail sheet and its
 * delete and undo listeners, which all edit it in place.
 */
package com.calveria.calendar;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.calveria.calendar.model.Alarm;
import com.calveria.calendar.service.AlarmBroadcastReceiver;
import com.calveria.calendar.widget.CalendarCallback;
import com.calveria.calendar.widget.DatePickerFragment;
import com.calveria.calendar.widget.ItemClickListener;
import com.calveria.calendar.widget.MessageUtils;
import com.calveria.calendar.widget.RadialPickerLayout;
import com.calveria.calendar.widget.TimePickerFragment;

import app.calendar.AppUtils;
import app.calendar.data.AlarmController;
import settings.AppSettings;
import app.calendar.ui.HolidayAdapter;
import app.calendar.model.AlarmIdGenerator;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;
import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.IllegalInstantException;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.base.BaseDateTime;
import org.joda.time.chrono.EthiopicChronology;
import org.joda.time.chrono.GregorianChronology;

public class AlarmRegisterActivity extends AppCompatActivity
        implements CalendarCallback, TimePickerFragment.DateSetListener, ItemClickListener {

    private InputMethodManager inputMethodManager;
    private LocalDate selectedDate;
    /**
     * The day and time the form is editing, in Ethiopic chronology; the pickers, the save action,
     * refreshAlarms and buildDateTitle all read it.
     */
    private LocalDateTime selectedDateTime;
    private Button saveButton, dateButton, timeButton;
    private View contentView;
    private RadioGroup categoryGroup;
    private TextInputEditText noteInput;
    private RecyclerView alarmRecycler;
    private SwitchCompat notifySwitch;
    private final AlarmBroadcastReceiver alarmReceiver =
            new AlarmBroadcastReceiver();
    /**
     * One list instance for the whole activity: the adapter holds it, and loadAlarms clears and
     * refills it rather than replacing it, so the adapter and the detail sheet's listeners keep
     * seeing the same rows.
     */
    private final List alarms = new ArrayList();
    private HolidayAdapter adapter;
    private AlarmController alarmRepository;

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; results go to onNotificationPermissionResult.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new RequestPermission(), this::onNotificationPermissionResult);

    /**
     * Only the note and the category are cleared; the chosen date, time and notify switch stay as
     * they are for the next alarm.
     */
    private void resetForm() {
        noteInput.setText("");
        ((RadioButton) findViewById(R.id.rdbt_color_default)).setChecked(true);
    }

    /**
     * Calls super.onBackPressed directly because this class overrides onBackPressed to post a
     * delayed call back here; calling the override would just post again.
     */
    private void goBackWithAnimation() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Builds the subtitle as Ethiopic month name, day and year followed by the same instant in
     * Gregorian form, e.g. "<month> 5, 2016;  September 15, 2023". When the local time cannot be
     * turned into an instant in the default zone, IllegalInstantException is recorded and an empty
     * string is returned, which loadAlarms treats as keep the old subtitle.
     */
    private String buildDateTitle() {
        try {
            String locale = AppSettings.getLanguage();
            // For the "am" language setting the Gregorian part is formatted with the English
            // locale; any other code is used as the locale itself.
            Locale desiredLocale = "am".equals(locale) ? Locale.ENGLISH : new Locale(locale);
            // Re-reads the same millisecond instant in Gregorian chronology so the second half of
            // the title shows the Gregorian date of the same moment.
            DateTime dmyDate =
                    new DateTime(selectedDateTime.toDateTime().getMillis(), GregorianChronology.getInstance());
            String gregorianDate =
                    dmyDate.toString("MMMM dd, yyyy", desiredLocale);
            // Months are 1-based and the array 0-based, so month 1 maps to index 0; the array
            // needs one entry per Ethiopic month, 13 in all.
            String month = getResources().getStringArray(R.array.ethio_month_name_full)[selectedDateTime.getMonthOfYear() - 1];
            return month + " " + selectedDateTime.getDayOfMonth()
                    + ", " + selectedDateTime.getYear() + ";  " + gregorianDate;
        } catch (IllegalInstantException e) {
            FirebaseCrashlytics.getInstance().recordException(AppUtils.wrapException(e, -1));
            return "";
        }
    }

    /**
     * Reads year, month and day (Ethiopic) from the "SelectedAlarmDate" extra; a missing array or
     * one with fewer than 3 entries falls back to today in Ethiopic chronology.
     */
    private void initDates() {
        int[] intArray = getIntent().getIntArrayExtra("SelectedAlarmDate");

        if (intArray == null || intArray.length < 3) {
            intArray = new int[3];
            DateTime ethDate = new DateTime(EthiopicChronology.getInstance());
            intArray[0] = ethDate.getYear();
            intArray[1] = ethDate.getMonthOfYear();
            intArray[2] = ethDate.getDayOfMonth();
        }

        selectedDate = new LocalDate(EthiopicChronology.getInstance())
                .withYear(intArray[0]).withMonthOfYear(intArray[1]).withDayOfMonth(intArray[2]);

        // Starts from now and replaces only the date fields, so the initial time of day, including
        // seconds and milliseconds, is the current time; that is what timeButton shows first.
        selectedDateTime = new LocalDateTime(EthiopicChronology.getInstance())
                .withYear(intArray[0]).withMonthOfYear(intArray[1]).withDayOfMonth(intArray[2]);
    }

    private void initViews() {
        Drawable iconAlarm =
                AppCompatResources.getDrawable(this, R.drawable.ic_event_24dp);

        Drawable iconTime =
                AppCompatResources.getDrawable(this, R.drawable.ic_access_time_24dp);

        saveButton = findViewById(R.id.btnn_alarm_save);
        dateButton = findViewById(R.id.btnn_alarm_date);
        timeButton = findViewById(R.id.btnn_alarm_time);

        dateButton.setCompoundDrawablesWithIntrinsicBounds(iconAlarm, null, null, null);
        timeButton.setCompoundDrawablesWithIntrinsicBounds(null, null, iconTime, null);

        // initRecycler ends in refreshAlarms, which reads selectedDateTime and sets the action bar
        // subtitle, so initDates and setupToolbar must already have run.
        initRecycler();

        timeButton.setText(selectedDateTime.toString("HH:mm"));

        categoryGroup = findViewById(R.id.rdgr_category);
        noteInput = findViewById(R.id.txte_alarm_note);
        notifySwitch = findViewById(R.id.cktv_notify_enabled);
        // Notify defaults to on only when the selected moment is not earlier than now; opening on
        // a past moment leaves it off.
        notifySwitch.setChecked(!selectedDateTime.isBefore(new LocalDateTime(EthiopicChronology.getInstance())));

        contentView = findViewById(R.id.main_content);

        //update the button labels
        dateButton.setText(
                getResources().getStringArray(R.array.ethio_month_name_full)[selectedDateTime.getMonthOfYear() - 1] + " "
                        + selectedDateTime.getDayOfMonth());

        saveButton.setOnClickListener(saveClickListener);

        dateButton.setOnClickListener(v -> showDatePicker(v));
        timeButton.setOnClickListener(v -> showTimePicker(v));
    }

    /**
     * Creates the adapter around the shared alarms list and this activity as click listener, then
     * loads the selected day's alarms into it.
     */
    private void initRecycler() {
        alarmRecycler = findViewById(R.id.rcvw_alarm);
        adapter = new HolidayAdapter(alarms,
                this, AppSettings.getLocale(), this);

        alarmRecycler.setLayoutManager(new LinearLayoutManager(this));
        alarmRecycler.setAdapter(adapter);
        refreshAlarms();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final String title = getString(R.string.alarm_title);

        // getSupportActionBar() can return null; the resulting NullPointerException is caught so a
        // missing bar only skips the up button and title.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        } catch (NullPointerException ex) {
        }
    }

    private void openAppSettings(View v) {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:com.calveria.calendar")));
    }

    private void showDatePicker(View v) {
        // Opens the date picker on the current Ethiopic year, month and day; the chosen date comes
        // back through onDateSet.
        DatePickerFragment newDateFragment =
                DatePickerFragment
                        .newInstance(this,
                                selectedDateTime.getYear(),
                                selectedDateTime.getMonthOfYear(),
                                selectedDateTime.getDayOfMonth(), true);
        newDateFragment.setNotifyOnSelect(true);
        newDateFragment.show(
                getSupportFragmentManager(), "AlarmRegisterActivity");
    }

    private void showTimePicker(View v) {
        // Opens the time picker on the current hour and minute, using the 24-hour setting; the
        // choice comes back through onTimeSet.
        TimePickerFragment newTimeFragment = TimePickerFragment.newInstance(AlarmRegisterActivity.this,
                selectedDateTime.getHourOfDay(), selectedDateTime.getMinuteOfHour(), AppSettings.isTwentyFourHourMode());
        newTimeFragment.show(
                getSupportFragmentManager(), "AlarmRegisterActivity");
    }

    /**
     * Rejects an empty note with a warning snackbar; otherwise builds an Alarm with a new GUID,
     * the category code for the checked radio button, the note, the selected moment and the notify
     * flag, stores it and, only when notify is on, schedules it.
     */
    View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // getCurrentFocus() may be null, in which case a null token is passed.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus() == null ? null
                    : getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            if (TextUtils.isEmpty(noteInput.getText())) {
                MessageUtils.createSnackbar(contentView,
                        getString(R.string.alarm_note_empty), MessageUtils.MessageStyle.WARNING).show();
            } else {
                String category = Alarm.colorToCode(categoryGroup.getCheckedRadioButtonId());
                Alarm alarm = new Alarm(AlarmIdGenerator.newGuid());
                alarm.setAlarmCategory(category);
                alarm.setAlarmNote(noteInput.getText().toString());
                // toDateTime resolves the Ethiopic local time in the default time zone, so the
                // stored value is epoch milliseconds of that instant, seconds and milliseconds
                // included.
                alarm.setAlarmTimeStamp((selectedDateTime.toDateTime().getMillis()));
                alarm.setNotificationEnabled(notifySwitch.isChecked());
                alarmRepository.insertModel(alarm);
                if (alarm.isNotificationEnabled()) {
                    alarmReceiver.scheduleAlarm(AlarmRegisterActivity.this, alarm);
                }
                resetForm();
                // The new alarm's timestamp comes from selectedDateTime, so it always falls inside
                // the day that refreshAlarms reloads and shows up in the list at once.
                refreshAlarms();
                MessageUtils.createSnackbar(contentView,
                        getString(R.string.alarm_saved_successfully), MessageUtils.MessageStyle.SUCCESS).show();
            }
        }
    };

    private void openNotificationSettings(View v) {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:com.calveria.calendar")));
    }

    /**
     * Called by permissionLauncher; on denial a snackbar offers a shortcut to this app's system
     * settings page.
     */
    private void onNotificationPermissionResult(Boolean isGranted) {
        if (!isGranted) {
            MessageUtils.createSnackbarWithAction(findViewById(R.id.main_content),
                    "Go to Settings and enable Notification Permission to get alarms",
                    MessageUtils.MessageStyle.WARNING, R.string.action_settings, this::openNotificationSettings).show();
        }
    }

    private void finishAfterBack() {
        // Any exception thrown while going back is swallowed, so the delayed back press never
        // crashes the activity.
        try {
            goBackWithAnimation();
        } catch (Exception ignored) {

        }
    }

    private void openNotificationSettingsFromRationale(View v) {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:com.calveria.calendar")));
    }

    private void openAlarmList() {
        startActivity(new Intent(this, AlarmListActivity.class));
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * Loads alarms for the whole selected day: 10:30 on a day gives a range from 00:00:00.000 to
     * 23:59:59.999 of that day. If that conversion throws, for example when midnight falls in a
     * daylight-saving gap, the exception is recorded and the range is rebuilt from the zone-aware
     * start of day up to the start of the next day.
     */
    private void refreshAlarms() {
        try {
            BaseDateTime fromDate = selectedDateTime.withTime(0, 0, 0, 0).toDateTime();
            BaseDateTime toDate = selectedDateTime.withTime(23, 59, 59, 999).toDateTime();
            loadAlarms(
                    fromDate.getMillis(),
                    toDate.getMillis()
            );
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(AppUtils.wrapException(ex, -1));
            BaseDateTime fromDate = selectedDateTime.toDateTime().withTimeAtStartOfDay();
            BaseDateTime toDate = selectedDateTime.toDateTime().plusDays(1).withTimeAtStartOfDay();
            loadAlarms(
                    fromDate.getMillis(),
                    toDate.getMillis()
            );
        }
    }

    /**
     * Refills the shared list in place and tells the adapter everything changed, then shows the
     * date title as subtitle; an empty title or a null action bar leaves the subtitle unchanged.
     */
    private void loadAlarms(long fromDate, long toDate) {
        alarms.clear();
        alarms.addAll(alarmRepository.getAlarmsInRange(fromDate, toDate));
        adapter.notifyDataSetChanged();
        // show the selected date in the action bar
        try {
            String title = buildDateTitle();
            if (!TextUtils.isEmpty(title)) {
                getSupportActionBar().setSubtitle(title);
            }

        } catch (NullPointerException ignored) {

        }
    }

    public void checkBackgroundRestriction() {
        // ActivityManager.isBackgroundRestricted exists only from Android 9 (API 28), so older
        // devices skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            if (am != null) {
                if (am.isBackgroundRestricted()) {
                    MessageUtils.createSnackbarWithAction(findViewById(R.id.main_content),
                            getString(R.string.app_allow_background_battery),
                            MessageUtils.MessageStyle.WARNING, R.string.action_allow, this::openAppSettings).show();
                }
            }
        }
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hour, int minute) {
        // Pads both fields to two digits, e.g. hour 7 and minute 5 give "07:05"; the label is
        // always 24-hour style whatever the picker mode.
        String timeLabel = "" + (hour < 10 ? "0" : "")
                + hour + ":"
                + (minute < 10 ? "0" : "") + minute;
        timeButton.setText(timeLabel);
        // Only hour and minute change; date, seconds and milliseconds stay as they were.
        selectedDateTime =
                selectedDateTime.withHourOfDay(hour).withMinuteOfHour(minute);
    }

    @Override
    public void onDateSet(DialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
        Log.e("AlarmRegisterActivity", "onDateSet 2222 : " + selectedDateTime);
        //update the button labels
        dateButton.setText(
                getResources().getStringArray(R.array.ethio_month_name_full)[monthOfYear - 1] + " "
                        + dayOfMonth);
        // Replaces only the date and keeps the chosen time, then reloads the list for the new day.
        selectedDateTime = selectedDateTime
                .withYear(year).withMonthOfYear(monthOfYear).withDayOfMonth(dayOfMonth);
        refreshAlarms();
    }

    public void onAlarmClick(View v, int position, final Alarm item) {
        // Uses the entry at position in the shared list, not the item argument, and passes the
        // list and adapter on so a delete from the sheet updates this screen.
        Alarm clickItem = (Alarm) alarms.get(position);
        AlarmDetailDialog.show(alarms, clickItem, this, adapter, contentView);
    }

    /**
     * Runs only on Android 13 (API 33) and later, where POST_NOTIFICATIONS is a runtime
     * permission. If it is not granted, either a rationale snackbar linking to settings is shown
     * or the system request is launched, whose answer reaches onNotificationPermissionResult.
     */
    void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (this.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        this.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    // explain why the POST_NOTIFICATIONS permission is needed
                    MessageUtils.createSnackbarWithAction(findViewById(R.id.main_content),
                            "Go to Settings and enable Notification Permission to get alarms",
                            MessageUtils.MessageStyle.WARNING,
                            R.string.action_settings, this::openNotificationSettingsFromRationale).show();

                } else {
                    //noinspection InlinedApi
                    permissionLauncher.launch(
                            Manifest.permission.POST_NOTIFICATIONS);
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        onAlarmClick(view, position, (Alarm) item);
    }

    @Override
    public void onBackPressed() {
        // Waits 100 ms on this thread's Handler before leaving, then finishAfterBack runs the
        // slide-out transition.
        new Handler().postDelayed(this::finishAfterBack, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_register);
        alarmRepository = new AlarmController();
        // Stores the current time in AppSettings before any view or date is built.
        AppSettings.setCurrentTime(Calendar.getInstance().getTimeInMillis());
        this.inputMethodManager =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initDates();
        setupToolbar();
        initViews();
        checkBackgroundRestriction();
        requestNotificationPermission();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_alarm, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow takes the same delayed back path as the system back button.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            case R.id.mnit_all_alarm:
                openAlarmList();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Bottom sheet showing one alarm's formatted time and label, note and a notify on or off icon,
     * with a delete button; all work happens in the private constructor, reached only through
     * show.
     */
    public static class AlarmDetailDialog {
        private AlarmDetailDialog(List alarms,
                                  final Alarm alarm, final Context context,
                                  HolidayAdapter adapter, View mainContent) {
            final BottomSheetDialog dialog =
                    new BottomSheetDialog(context);
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.dialog_alarm_detail, null);
            ((TextView) view.findViewById(R.id.txtv_alarm_date))
                    .setText(AppUtils.formatDate(context, alarm.getAlarmTimeStamp())
                            + " [" + alarm.getAlarmLabel() + "]");
            ((TextView) view.findViewById(R.id.txtv_alarm_note)).setText(alarm.getAlarmNote() + "");
            ((ImageView) view.findViewById(R.id.imgv_alarm_symbol))
                    .setImageResource(alarm.isNotificationEnabled() ?
                            R.mipmap.ic_sb_notification :
                            R.drawable.ic_notifications_off_grey_24dp);
            Button deleteBtn = view.findViewById(R.id.btnn_delete_alarm);
            // The delete listener gets the shared list and adapter to remove the row in place, the
            // sheet to close it, and mainContent as the snackbar anchor.
            deleteBtn.setOnClickListener(new DeleteAlarmListener(this, alarm, alarms, context, adapter, dialog, mainContent));
            dialog.setContentView(view);
            dialog.show();
        }

        public static void show(List alarms,
                                Alarm alarm, Context context,
                                HolidayAdapter adapter, View mainContent) {
            new AlarmDetailDialog(alarms,
                    alarm, context, adapter, mainContent);
        }

    }

}
