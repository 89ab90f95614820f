/*
 * Receives Firebase Cloud Messaging messages and routes the data payload by its message_category
 * value. Holiday date adjustments, app upgrades and promotions each go to their own
 * AppStartupHelper handler. Payloads and notification parts are only logged, and an Event
 * category, an unknown category or an empty data map leads to nothing more.
 */
package com.calveria.calendar.service;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import app.calendar.AppStartupHelper;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Gson gson = new Gson();
        Log.e("MyFirebaseMessagingServ", "\n >>>>In NotificationHandler from FIREBASE >>>>\n" + gson.toJson(remoteMessage.getData()) + " \n>>>>>>>\n ");

        Map<String, String> data = remoteMessage.getData();
        if (!data.isEmpty()) {
            Log.e("MyFirebaseMessagingServ", "\n >>>>In NotificationHandler from FIREBASE >>>>DATA \n" + gson.toJson(data) + " \n>>>>>>>\n ");
            String messageCategory = data.get("message_category");
            if("HolidayDateAdjustment".equals(messageCategory)) {
                // Only the upgrade and promotion handlers also get true and this service as a
                // context; the date adjustment gets just the data map.
                AppStartupHelper.handleDateAdjustment(data);
            } else if("AppVersionUpgrade".equals(messageCategory)) {
                AppStartupHelper.handleAppUpgrade(data, true, this);
            } else if("SalesAndPromotion".equals(messageCategory)) {
                AppStartupHelper.handlePromotion(data, true, this);
            } else if("Event".equals(messageCategory)) {
                // event messages are not handled
            }
        }
        if (remoteMessage.getNotification() != null) {
            Log.e("MyFirebaseMessagingServ", "\n >>>>In NotificationHandler from FIREBASE >>>>NOTIFICATION \n+" + gson.toJson(remoteMessage.getNotification()) + " \n>>>>>>>\n ");
        }
    }

    @Override
    public void onNewToken(String token) {
        // A new token is passed to the superclass only, and is not stored or sent anywhere here.
        super.onNewToken(token);


    }
}
