/*
 * Drives alarm delivery by hand. Alarms are stored through AlarmController, the receiver is fired
 * with the alarm's guid, and MyJobIntentService's work handler runs on the same intent. Posted
 * notifications are then read from Robolectric's NotificationManager shadow. The file also covers
 * the older wakeful path through SchedulingService and checks that BootReceiver schedules only
 * alarms that are still ahead and have notifications on.
 */
package com.calveria.calendar.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.calveria.calendar.model.Alarm;

import java.util.ArrayList;
import java.util.List;

import app.calendar.AppUtils;
import app.calendar.data.AlarmController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmDeliveryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The guid is read from the object after insertModel, so the intent names the row that was
     * stored.
     */
    private static Alarm stored(String note, long at, boolean notify) {
        Alarm alarm = new Alarm();
        alarm.setAlarmNote(note);
        alarm.setAlarmTimeStamp(at);
        alarm.setNotificationEnabled(notify);
        new AlarmController().insertModel(alarm);
        return alarm;
    }

    private List<Notification> deliver(Alarm alarm) {
        Intent fired = new Intent(context, AlarmBroadcastReceiver.class).putExtra("guid", alarm.getGuid());
        // The receiver runs first, as on a real alarm; its own service hand-off is not relied on.
        new AlarmBroadcastReceiver().onReceive(context, fired);
        // Calling onHandleWork directly makes the work finish synchronously, before the
        // notifications are read.
        Robolectric.buildService(MyJobIntentService.class).create().get().onHandleWork(fired);
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void firedAlarmPostsItsTimeAndNote() {
        // The timestamp only matters through formatTimeStamp, which the test also uses for the
        // expected title.
        Alarm alarm = stored("Take medicine", 1_900_000_000_000L, true);

        List<Notification> posted = deliver(alarm);

        assertEquals(1, posted.size());
        // The title is expected to be the formatted alarm time and the text the note.
        assertEquals(AppUtils.formatTimeStamp(alarm.getAlarmTimeStamp()), shadowOf(posted.get(0)).getContentTitle());
        assertEquals("Take medicine", shadowOf(posted.get(0)).getContentText());
        assertEquals("CalendarAlarm", posted.get(0).getChannelId());
    }

    @Test
    public void deletedAlarmPostsNothing() {
        Alarm alarm = stored("Gone", 1_900_000_100_000L, true);
        // With the row deleted before firing, the service finds nothing for the guid and must post
        // nothing.
        new AlarmController().deleteByGuid(alarm.getGuid());

        assertTrue(deliver(alarm).isEmpty());
        // through the wakeful start used below API 26, the service lets go of the wake lock
        Intent wakeful = new Intent(context, SchedulingService.class).putExtra("guid", alarm.getGuid());
        // startWakefulService takes a wake lock and writes its id into this same intent object, so
        // handing the same intent to onHandleIntent lets the service find and release that lock
        // even though the alarm is gone.
        WakefulBroadcastReceiver.startWakefulService(context, wakeful);
        Robolectric.buildService(SchedulingService.class, wakeful).create().get().onHandleIntent(wakeful);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void bootReschedulesOnlyUpcomingAlarmsWithNotifications() {
        // Three alarms one hour ahead, two hours ahead with notifications off, and one hour past;
        // only the first should end up scheduled.
        long now = System.currentTimeMillis();
        Alarm upcoming = stored("upcoming", now + 3_600_000L, true);
        Alarm silent = stored("silent", now + 7_200_000L, false);
        Alarm past = stored("past", now - 3_600_000L, true);

        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));

        List<Long> scheduled = new ArrayList<>();
        // Trigger times are matched by value, which works because the three timestamps differ.
        for (ShadowAlarmManager.ScheduledAlarm scheduledAlarm
                : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            scheduled.add(scheduledAlarm.getTriggerAtMs());
        }
        assertTrue(scheduled.contains(upcoming.getAlarmTimeStamp()));
        assertTrue(!scheduled.contains(silent.getAlarmTimeStamp()));
        assertTrue(!scheduled.contains(past.getAlarmTimeStamp()));
    }
}
