/*
 * Drives AlarmRegisterActivity under Robolectric through the flows it offers: saving an alarm,
 * refusing an empty note, deleting with snackbar undo, rescheduling at boot, the all-alarms menu,
 * the date picker and the notification permission rationale. Each test opens the activity on a day
 * of next Ethiopic year through the SelectedAlarmDate extra, so every saved alarm lies in the
 * future. Results are read back from storage with AlarmController over that day's range and from
 * the shadow AlarmManager. This ties the UI flow to both the database and the scheduler.
 */
package com.calveria.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calveria.calendar.model.Alarm;
import com.calveria.calendar.service.BootReceiver;
import com.calveria.calendar.widget.RadialPickerLayout;
import com.calveria.calendar.widget.TextViewWithCircularIndicator;

import java.util.ArrayList;
import java.util.List;

import app.calendar.data.AlarmController;

import org.joda.time.DateTime;
import org.joda.time.chrono.EthiopicChronology;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AlarmRegisterActivityTest {
    /**
     * Computed from the current Ethiopic year when the test instance is built; using the following
     * year keeps every chosen month and day after today.
     */
    private final int nextYear = new DateTime(EthiopicChronology.getInstance()).getYear() + 1;

    /**
     * The extra is an int array of year, month and day; setup runs the activity through create,
     * start and resume. start keeps the controller so a test can recreate the activity, while open
     * keeps only the activity.
     */
    private ActivityController<AlarmRegisterActivity> start(int month, int day) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmRegisterActivity.class)
                .putExtra("SelectedAlarmDate", new int[]{nextYear, month, day});
        return Robolectric.buildActivity(AlarmRegisterActivity.class, intent).setup();
    }

    private AlarmRegisterActivity open(int month, int day) {
        return start(month, day).get();
    }

    private static List<Alarm> alarmsOn(int year, int month, int day) {
        // The range runs from that day's midnight to the next midnight in Ethiopic chronology; as
        // the store's range is half-open, an alarm exactly at the next midnight belongs to the
        // following day.
        DateTime start = new DateTime(year, month, day, 0, 0, EthiopicChronology.getInstance());
        return new AlarmController().getAlarmsInRange(start.getMillis(), start.plusDays(1).getMillis());
    }

    private static void save(AlarmRegisterActivity activity, String note) {
        ((EditText) activity.findViewById(R.id.txte_alarm_note)).setText(note);
        // Clicking save posts work to the main looper, so the looper is drained before the caller
        // checks storage, the list or AlarmManager.
        activity.findViewById(R.id.btnn_alarm_save).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the first listed alarm's sheet and presses its delete button; returns the list. */
    private static RecyclerView deleteFirstListed(AlarmRegisterActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rcvw_alarm);
        // RecyclerView creates no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row click opens a dialog for that alarm; the latest dialog is that sheet, and its
        // delete button removes the alarm.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnn_delete_alarm).performClick();
        ShadowLooper.idleMainLooper();
        return list;
    }

    private static ShadowAlarmManager alarmManager() {
        // getNextScheduledAlarm on this shadow removes the alarm it returns, while
        // getScheduledAlarms only reads the list, so the two are not interchangeable.
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void savingWithNoteStoresSchedulesAndListsTheAlarm() {
        AlarmRegisterActivity activity = open(1, 10);
        // The time button shows a picker fragment tagged "AlarmRegisterActivity"; setting 9:30 and
        // pressing done fixes the alarm time before the save.
        activity.findViewById(R.id.btnn_alarm_time).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment timePicker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AlarmRegisterActivity");
        ((RadialPickerLayout) timePicker.getView().findViewById(R.id.time_picker)).setTime(9, 30, true);
        timePicker.getView().findViewById(R.id.btnn_time_done).performClick();

        save(activity, "Doctor");

        List<Alarm> stored = alarmsOn(nextYear, 1, 10);
        assertEquals(1, stored.size());
        Alarm alarm = stored.get(0);
        assertEquals("Doctor", alarm.getAlarmNote());
        DateTime at = new DateTime(alarm.getAlarmTimeStamp(), EthiopicChronology.getInstance());
        assertEquals(9, at.getHourOfDay());
        assertEquals(30, at.getMinuteOfHour());
        assertTrue(alarm.isNotificationEnabled());
        // The trigger time equals the stored timestamp, so saving schedules the alarm at exactly
        // its own moment.
        assertEquals(alarm.getAlarmTimeStamp(), alarmManager().getNextScheduledAlarm().getTriggerAtMs());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rcvw_alarm)).getAdapter().getItemCount());
        // A successful save clears the note field for the next entry.
        assertEquals("", ((EditText) activity.findViewById(R.id.txte_alarm_note)).getText().toString());
    }

    @Test
    public void emptyNoteStoresNothing() {
        AlarmRegisterActivity activity = open(2, 11);
        save(activity, "");

        // With an empty note, neither the store nor AlarmManager receives anything.
        assertTrue(alarmsOn(nextYear, 2, 11).isEmpty());
        assertNull(alarmManager().getNextScheduledAlarm());
    }

    @Test
    public void deleteThenUndoPutsTheAlarmBack() {
        AlarmRegisterActivity activity = open(3, 12);
        save(activity, "Call");
        Alarm alarm = alarmsOn(nextYear, 3, 12).get(0);

        RecyclerView list = deleteFirstListed(activity);

        // After the delete, the row is gone from storage, the list is empty and no alarm remains
        // scheduled.
        assertTrue(alarmsOn(nextYear, 3, 12).isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(alarmManager().getScheduledAlarms().isEmpty());

        // The snackbar action restores the same row (same guid), lists it again and schedules it
        // again at its own timestamp.
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();

        assertEquals(alarm.getGuid(), alarmsOn(nextYear, 3, 12).get(0).getGuid());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(alarm.getAlarmTimeStamp(), alarmManager().getNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void deletingOneAlarmKeepsTheOthersRescheduledAtBoot() {
        AlarmRegisterActivity activity = open(5, 14);
        save(activity, "First");
        save(activity, "Second");
        // Two alarms on the same day, and the first listed is deleted, so one should survive the
        // reboot below.
        deleteFirstListed(activity);

        // a reboot drops every AlarmManager alarm, and BOOT_COMPLETED reaches only an enabled receiver
        while (alarmManager().getNextScheduledAlarm() != null) { }
        // A disabled BootReceiver would never receive the broadcast, so the rescheduling check
        // below relies on it being enabled.
        assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                activity.getPackageManager().getComponentEnabledSetting(new ComponentName(activity, BootReceiver.class)));
        activity.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();

        // Only the surviving alarm is in storage, and the boot broadcast has scheduled its
        // timestamp again from there.
        assertEquals(1, alarmsOn(nextYear, 5, 14).size());
        List<Long> scheduled = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarmManager().getScheduledAlarms()) scheduled.add(alarm.getTriggerAtMs());
        assertTrue(scheduled.contains(alarmsOn(nextYear, 5, 14).get(0).getAlarmTimeStamp()));
    }

    @Test
    public void allAlarmsMenuListsStoredAlarmsAndOpensTheirDetail() {
        AlarmRegisterActivity activity = open(4, 13);
        save(activity, "Wedding");
        // The menu item starts AlarmListActivity; building it from the captured intent gives it
        // the same extras the app sent.
        shadowOf(activity).clickMenuItem(R.id.mnit_all_alarm);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlarmListActivity.class.getName(), started.getComponent().getClassName());

        AlarmListActivity list = Robolectric.buildActivity(AlarmListActivity.class, started).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcvw_alarm);
        rows.measure(0, 0);
        // A tall layout gives every row a holder, and the loop finds the row by its "Wedding" text
        // rather than assuming a position.
        rows.layout(0, 0, 1000, 5000);
        int position = -1;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            TextView note = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtv_holi_holiday_name);
            if ("Wedding".contentEquals(note.getText())) position = i;
        }
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();

        // Clicking the row opens a detail dialog that shows the alarm's note.
        TextView detailNote = ShadowDialog.getLatestDialog().findViewById(R.id.txtv_alarm_note);
        assertEquals("Wedding", detailNote.getText().toString());
    }

    /**
     * Depth-first search of the view tree for the first circular-indicator text view whose text
     * equals the day; returns null when none matches.
     */
    private static View findDay(View view, String day) {
        if (view instanceof TextViewWithCircularIndicator && day.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findDay(((ViewGroup) view).getChildAt(i), day);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void pickingADayOnTheDatePickerLoadsThatDaysAlarms() {
        // One activity stores an alarm on month 5, day 20; a second activity opened on day 14 then
        // picks the 20th through its date picker.
        AlarmRegisterActivity earlier = open(5, 20);
        save(earlier, "Meeting");
        AlarmRegisterActivity activity = open(5, 14);
        activity.findViewById(R.id.btnn_alarm_date).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AlarmRegisterActivity");
        // Tapping the month-and-day header switches the picker to its day view, which is child 0
        // of the animator; measuring that view at 1080x2000 creates the day cells that findDay
        // searches.
        picker.getView().findViewById(R.id.date_picker_month_and_day).performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup days = (ViewGroup) ((ViewGroup) picker.getView().findViewById(R.id.animator)).getChildAt(0);
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 2000);

        findDay(days.getChildAt(0), "20").performClick();
        ShadowLooper.idleMainLooper();

        // Index 4 of the zero-based month name array is month 5, so the date button must read that
        // month's full name and "20", and the list must reload with that day's one alarm.
        String tir = activity.getResources().getStringArray(R.array.ethio_month_name_full)[4];
        assertEquals(tir + " 20", ((TextView) activity.findViewById(R.id.btnn_alarm_date)).getText().toString());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rcvw_alarm)).getAdapter().getItemCount());
    }

    @Test
    public void datePickerShowsTheSameViewAfterItIsRecreated() {
        ActivityController<AlarmRegisterActivity> controller = start(6, 16);
        controller.get().findViewById(R.id.btnn_alarm_date).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment picker = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("AlarmRegisterActivity");
        picker.getView().findViewById(R.id.date_picker_month_and_day).performClick();

        // recreate destroys and rebuilds the activity; the picker comes back under the same tag,
        // and displayed child 0 shows that the day view chosen before recreation is shown again.
        controller.recreate();
        ShadowLooper.idleMainLooper();

        picker = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("AlarmRegisterActivity");
        assertEquals(0, ((ViewAnimator) picker.getView().findViewById(R.id.animator)).getDisplayedChild());
    }

    @Test
    public void notificationPermissionIsExplainedInsteadOfAskedWhenARationaleIsDue() {
        // With a rationale due for POST_NOTIFICATIONS, the activity explains instead of asking: no
        // permission request is recorded, and a snackbar offers the settings action. Both sides
        // are upper-cased so the check does not depend on how the action's letters are cased.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);

        AlarmRegisterActivity activity = open(7, 17);

        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(activity.getString(R.string.action_settings).toUpperCase(),
                ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_action)).getText().toString().toUpperCase());
    }
}
