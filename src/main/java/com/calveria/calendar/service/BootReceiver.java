/*
 * After a reboot, reads from the Alarm table the enabled alarms whose time is still ahead,
 * earliest first, and schedules each again through AlarmBroadcastReceiver.
 */
package com.calveria.calendar.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calveria.calendar.model.Alarm;

import app.calendar.data.DataController;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.chrono.EthiopicChronology;

public class BootReceiver extends BroadcastReceiver {
    AlarmBroadcastReceiver alarmReceiver = new AlarmBroadcastReceiver();

    private List loadUpcomingAlarms() {
        DataController dataController = new DataController(Alarm.class);
        return dataController.queryList(
                "alarmTimeStamp > ? AND notificationEnabled =  ? ",
                new String[]{ new DateTime(EthiopicChronology.getInstance()).getMillis() +"" , "true"},
                "alarmTimeStamp ASC");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")){
            List<Alarm> alarms = loadUpcomingAlarms();
            for (Alarm alarm: alarms) {
                alarmReceiver.scheduleAlarm(context, alarm);
            }
        }
    }
}
