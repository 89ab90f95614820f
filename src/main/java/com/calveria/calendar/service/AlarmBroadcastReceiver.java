/*
 * Schedules, cancels and receives the system alarms for stored Alarm rows. scheduleAlarm and
 * cancelAlarm build the same PendingIntent through buildPendingIntent, so a cancel matches the
 * earlier schedule. When an alarm fires, onReceive passes its guid on. Before Android O it goes to
 * SchedulingService under a wake lock, and from O on it goes to MyJobIntentService; both look the
 * row up and post the notification.
 */
package com.calveria.calendar.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.calveria.calendar.model.Alarm;

import app.calendar.AppStartupHelper;
import app.calendar.AppUtils;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class AlarmBroadcastReceiver extends WakefulBroadcastReceiver {
    private AlarmManager alarmManager;

    /**
     * The data and the action both carry the guid, so intents for two different alarms differ
     * under Intent.filterEquals and one PendingIntent doesn't replace the other. The request code
     * is the guid's hash code, and the guid extra is what the services read.
     */
    private PendingIntent buildPendingIntent(Context context, Alarm alarm) {
        Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
        intent.setData(Uri.parse("com.calveria.calendar://" + alarm.getGuid()));
        intent.setAction("com.calveria.calendar://" + alarm.getGuid());
        intent.putExtra("guid", alarm.getGuid());
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, alarm.getGuid().hashCode(), intent, AppStartupHelper.pendingIntentFlags());
    }

    /**
     * Leaves BootReceiver enabled, so the other stored alarms are still rescheduled at boot.
     */
    public void cancelAlarm(Context context, Alarm alarm) {
        Log.e("AlarmBroadcastReceiver", "cancelAlarm: " + alarm.getAlarmTimeStamp() + " >> " + alarm.getAlarmNote());
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = buildPendingIntent(context, alarm);
        alarmManager.cancel(pendingIntent);
    }




    public void scheduleAlarm(Context context, Alarm alarm) {
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = buildPendingIntent(context, alarm);
        // From Android M on, setAndAllowWhileIdle lets the alarm fire while the device is in Doze.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarm.getAlarmTimeStamp(), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarm.getAlarmTimeStamp(), pendingIntent);
        }
        // Enabling BootReceiver lets the alarms be set again after a reboot, since AlarmManager
        // drops them when the device restarts.
        ComponentName receiver = new ComponentName(context, BootReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent startServiceIntent = new Intent(context, SchedulingService.class);
        startServiceIntent.setPackage(context.getPackageName());
        try {
            // getExtras() is null when the intent came without extras. The resulting
            // NullPointerException, or one thrown from MyJobIntentService.enqueueWork, is recorded
            // rather than crashing the receiver.
            startServiceIntent.putExtra("guid", intent.getExtras().getString("guid"));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                WakefulBroadcastReceiver.startWakefulService(context, startServiceIntent);
            } else {
                // Job id 29 is the fixed id JobIntentService uses for this work. The received
                // intent is passed on as the work, carrying the guid extra set in
                // buildPendingIntent.
                MyJobIntentService.enqueueWork(context, new ComponentName(context.getPackageName(), MyJobIntentService.class.getName()), 29, intent);
            }
        } catch (NullPointerException npe) {
            FirebaseCrashlytics.getInstance().recordException(AppUtils.wrapException(npe, -1));
        }
    }
}
