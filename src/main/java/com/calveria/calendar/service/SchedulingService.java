/*
 * Turns fired alarms and other app messages into status-bar notifications. Before Android O,
 * AlarmBroadcastReceiver starts this IntentService under a wake lock, and onHandleIntent looks the
 * Alarm up by guid, posts it with notifyAlarm and releases the lock. notifyAlarm and
 * postNotification are static, so MyJobIntentService posts the same notification. postNotification
 * creates the channel of the given ChannelSpec, picks the screen a tap opens, then builds and
 * posts the notification. The ChannelSpec presets all share priority, sound type, lock-screen
 * visibility and vibration, and differ only in id and name.
 */
package com.calveria.calendar.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.calveria.calendar.AlarmRegisterActivity;
import com.calveria.calendar.HomeActivity;
import com.calveria.calendar.R;
import com.calveria.calendar.model.Alarm;

import app.calendar.data.DataController;

import app.calendar.AppStartupHelper;
import app.calendar.AppUtils;
import util.NotificationDefaults;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class SchedulingService extends IntentService {

    /**
     * Only Android O and later have channels; earlier versions take sound, vibration and priority
     * from the builder in postNotification. Creating a channel whose id already exists keeps the
     * importance and sound it was first given, so a changed ChannelSpec reaches users only under a
     * new channel id.
     */
    static final void createChannel(ChannelSpec channelSpec, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A TYPE_ALARM ringtone plays with alarm usage and any other type with notification
            // usage. Likewise PRIORITY_HIGH and PRIORITY_MAX become IMPORTANCE_HIGH and other
            // priorities IMPORTANCE_DEFAULT. Every preset uses TYPE_NOTIFICATION and PRIORITY_MAX,
            // so alarmChannel gets notification usage with high importance.
            int soundType = channelSpec.ringtoneType == RingtoneManager.TYPE_ALARM
                    ? AudioAttributes.USAGE_ALARM : AudioAttributes.USAGE_NOTIFICATION;
            int importance = (channelSpec.importance == NotificationCompat.PRIORITY_HIGH || channelSpec.importance == NotificationCompat.PRIORITY_MAX)
                    ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT;
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(channelSpec.channelId, channelSpec.channelName, importance);
            notificationChannel.setLightColor(NotificationDefaults.LIGHT_COLOR);
            notificationChannel.setLockscreenVisibility(channelSpec.lockscreenVisibility);
            notificationChannel.setSound(RingtoneManager.getDefaultUri(channelSpec.ringtoneType),
                    new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(soundType)
                            .build()
            );
            notificationChannel.setVibrationPattern(channelSpec.vibrationPattern);
            nm.createNotificationChannel(notificationChannel);
        }
    }

    static void notifyAlarm(Alarm alarm, @NonNull ChannelSpec channelSpec, Class clazz, String viewerAction, Context context) {
        String text = alarm.getAlarmNote();
        // The title is the alarm time formatted by AppUtils, and the body is the note.
        String title = AppUtils.formatTimeStamp(alarm.getAlarmTimeStamp());
        postNotification(title, text, channelSpec, clazz, viewerAction, context);
    }

    public static void postNotification(String title, String text, @NonNull ChannelSpec channelSpec, Class clazz, String viewerAction, Context context) {
        // Equal title and text give the same id, so posting the same alarm again replaces its
        // earlier notification instead of stacking a second one.
        int notificationId = (title + "_" + text).hashCode();
        boolean isUpgradeNotification = ChannelSpec.promotionChannel.channelId.equals(channelSpec.channelId);
        // Only promotionChannel gets the upcoming icon; every other channel uses the calendar
        // icon.
        @DrawableRes int icon = isUpgradeNotification ? R.drawable.baseline_upcoming_24 : R.drawable.ic_today_32 ;
        createChannel(channelSpec, context);
        Intent intent;
        // A given class with no viewer action opens that activity. A viewer action, or any
        // promotion notification, opens the URI in viewerAction with ACTION_VIEW. Otherwise
        // HomeActivity opens.
        if (clazz != null && AppUtils.isNullOrEmpty(viewerAction)) {
            intent = new Intent(context.getApplicationContext(), clazz);
            intent.setPackage(context.getPackageName());
        } else if (!AppUtils.isNullOrEmpty(viewerAction) || isUpgradeNotification) {
            intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(viewerAction));
        } else {
            intent = new Intent(context.getApplicationContext(), HomeActivity.class);
            intent.setPackage(context.getPackageName());
        }
        // The flags come from AppStartupHelper, the same source as the alarm PendingIntents in
        // AlarmBroadcastReceiver.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, AppStartupHelper.pendingIntentFlags());
        // The stream follows the ringtone type as createChannel's usage does. It matters only
        // before Android O, where the builder's sound, vibration and priority apply.
        int soundType = channelSpec.ringtoneType != RingtoneManager.TYPE_ALARM
                ? AudioManager.STREAM_NOTIFICATION : AudioManager.STREAM_ALARM;
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelSpec.channelId)
                .setSmallIcon(icon)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text)).setContentTitle(title).setContentText(text)
                .setLights(NotificationDefaults.LIGHT_COLOR, 2000, 5000)
                .setTicker(title)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(channelSpec.ringtoneType), soundType)
                .setVibrate(channelSpec.vibrationPattern)
                .setPriority(channelSpec.importance);
        notificationBuilder.setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }


    public SchedulingService() {
        super("SchedulingService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            String uuid = intent.getExtras().getString("guid");
            DataController dataController = new DataController(Alarm.class);
            Alarm alarm = (Alarm) dataController.findByGuid(uuid);
            if (alarm != null) {
                notifyAlarm(alarm, ChannelSpec.alarmChannel, AlarmRegisterActivity.class, null, this);
                // Up to Android S, completeWakefulIntent releases the wake lock that
                // startWakefulService took in AlarmBroadcastReceiver. It runs after notifyAlarm so
                // the device stays awake until the notification is posted.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
                    WakefulBroadcastReceiver.completeWakefulIntent(intent);
                } else {
                    intent.putExtra("guid", uuid);
                    PendingIntent.getBroadcast(this, 17, intent, AppStartupHelper.pendingIntentFlags());
                }
            } else
                // a deleted alarm lets go of the wake lock too
                WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

    /**
     * Describes one notification channel. postNotification and createChannel read its fields
     * directly, and the static fields are named presets.
     */
    public static final class ChannelSpec {
        public static ChannelSpec defaultChannel = new ChannelSpec("NotificationChannel", "Default Notification", NotificationCompat.PRIORITY_MAX, RingtoneManager.TYPE_NOTIFICATION,
                Notification.VISIBILITY_PRIVATE, NotificationDefaults.VIBRATION_PATTERN);

        public static ChannelSpec importantChannel = new ChannelSpec("Important", "Important Notification", NotificationCompat.PRIORITY_MAX, RingtoneManager.TYPE_NOTIFICATION,
                Notification.VISIBILITY_PRIVATE, NotificationDefaults.VIBRATION_PATTERN);
        public static ChannelSpec alarmChannel = new ChannelSpec("CalendarAlarm", "Saved Calendar Alarm", NotificationCompat.PRIORITY_MAX, RingtoneManager.TYPE_NOTIFICATION,
                Notification.VISIBILITY_PRIVATE, NotificationDefaults.VIBRATION_PATTERN);
        public static ChannelSpec appUpdateChannel = new ChannelSpec("AppUpdateAvailability", "App Update Available", NotificationCompat.PRIORITY_MAX, RingtoneManager.TYPE_NOTIFICATION,
                Notification.VISIBILITY_PRIVATE, NotificationDefaults.VIBRATION_PATTERN);
        public static ChannelSpec holidayChannel = new ChannelSpec("HolidayNews", "Holiday News and Notification", NotificationCompat.PRIORITY_MAX, RingtoneManager.TYPE_NOTIFICATION,
                Notification.VISIBILITY_PRIVATE, NotificationDefaults.VIBRATION_PATTERN);
        public static ChannelSpec eventsChannel = new ChannelSpec("Events", "Events", NotificationCompat.PRIORITY_MAX, RingtoneManager.TYPE_NOTIFICATION,
                Notification.VISIBILITY_PRIVATE, NotificationDefaults.VIBRATION_PATTERN);
        public static ChannelSpec promotionChannel = new ChannelSpec("Promotion", "Sales and Promotion", NotificationCompat.PRIORITY_MAX, RingtoneManager.TYPE_NOTIFICATION,
                Notification.VISIBILITY_PRIVATE, NotificationDefaults.VIBRATION_PATTERN);

        String channelId;
        String channelName;
        /**
         * A NotificationCompat priority, used as it is by the builder and mapped to a channel
         * importance in createChannel.
         */
        int importance;
        /**
         * A RingtoneManager type that picks both the default sound and the audio usage or stream.
         */
        int ringtoneType;
        int lockscreenVisibility;
        /**
         * Given to both the channel and the builder, so it applies on every Android version.
         */
        long[] vibrationPattern;

        public ChannelSpec(String channelId, String channelName, int importance, int ringtoneType, int lockscreenVisibility, long[] vibrationPattern) {
            this.channelId = channelId;
            this.channelName = channelName;
            this.importance = importance;
            this.ringtoneType = ringtoneType;
            this.lockscreenVisibility = lockscreenVisibility;
            this.vibrationPattern = vibrationPattern;
        }
    }
}
