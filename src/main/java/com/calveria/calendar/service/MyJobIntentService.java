/*
 * Runs fired alarms as background work on Android O and later. enqueueWork logs the guid and hands
 * the intent to JobIntentService. JobIntentService later calls onHandleWork on a worker thread,
 * which looks the Alarm up and posts its notification through SchedulingService.
 */
package com.calveria.calendar.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.gson.Gson;
import com.calveria.calendar.AlarmRegisterActivity;
import com.calveria.calendar.model.Alarm;

import app.calendar.data.DataController;

public class MyJobIntentService extends JobIntentService {
    public static void enqueueWork(Context context, ComponentName component,
                                   int jobId, Intent work) {
        // The guid is read from the extras, so an intent without extras throws here, before the
        // work is queued.
        Log.e("MyJobIntentService", "\n\n>>>>>>\n\nLLLLLLL enqueueWork::\n" +
                "UUID::: \n" + work.getExtras().getString("guid") +"\n" +
                ":::::::\n" + jobId +"\n" +
                "::: \n" +
                "INTENT\n" + new Gson().toJson(work.toUri(0)));
        JobIntentService.enqueueWork(context, component, jobId, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        String uuid = intent.getExtras().getString("guid");
        DataController dataController = new DataController(Alarm.class);
        Alarm alarm = (Alarm) dataController.findByGuid(uuid);
        // A guid whose row was deleted after scheduling finds no alarm, and nothing is shown.
        if (alarm != null) {
            Log.e("MyJobIntentService", "3333 >>>>>>>> onHandleIntent: ");
            SchedulingService.notifyAlarm(alarm, SchedulingService.ChannelSpec.alarmChannel, AlarmRegisterActivity.class, null, this);
        }
        Log.e("MyJobIntentService", "\n\n>>>>>>\n\n" +
                "GGGGGGGG onHandleWork:::::::::\n" +
                "UUID:: \n" + uuid +"\n" +
                "::: \n" +
                "INTENT\n" + new Gson().toJson(intent.toUri(0)));
    }
}
