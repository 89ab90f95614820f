/*
 * Sends data-only push messages straight into MyFirebaseMessagingService.onMessageReceived and
 * checks what each category does. A date-adjustment message must shift a holiday in HolidayList.
 * An upgrade message must post a notification, while an Event message posts none.
 */
package com.calveria.calendar.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.calveria.calendar.R;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import app.holiday.HolidayList;
import model.Holiday;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void receive(String... keysAndValues) {
        Bundle data = new Bundle();
        // Arguments are taken as key, value pairs: ("a", "1", "b", "2") gives {a=1, b=2}; an odd
        // count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // A new service instance handles each message, so nothing carries over between calls
        // except stored state.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    private LocalDate eidAlFitr2017() {
        for (Holiday holiday : (List<Holiday>) HolidayList.getHolidays(2017, -1, context)) {
            if (holiday.getName().equals(context.getString(R.string.holiday_national_eid_al_fetir))) {
                // Only the calendar date is kept, so time of day and zone do not affect the
                // comparison.
                return holiday.getDate().getDateTime().toLocalDate();
            }
        }
        // Fails the test outright if the 2017 list has no entry with that name.
        throw new AssertionError("no Eid al-Fitr");
    }

    @Test
    public void dateAdjustmentMovesTheHoliday() {
        LocalDate before = eidAlFitr2017();

        // The test relies on holiday code 12 naming the entry that eidAlFitr2017 looks up; all
        // values travel as strings.
        receive("message_category", "HolidayDateAdjustment", "holiday_code", "12", "ethiopic_year", "2017", "offset", "1");

        // A one-day offset must move the date exactly one day later.
        assertEquals(before.plusDays(1), eidAlFitr2017());
    }

    @Test
    public void upgradeMessagePostsANotificationAndEventsNone() {
        // Sent first, so a final count of one shows the Event message posted nothing.
        receive("message_category", "Event", "title", "Ignored");
        receive("message_category", "AppVersionUpgrade", "title", "Version 3", "body", "A new version is out");

        List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        // The notification must use the AppUpdateAvailability channel and the message title as its
        // title.
        assertEquals("AppUpdateAvailability", posted.get(0).getChannelId());
        assertEquals("Version 3", shadowOf(posted.get(0)).getContentTitle());
    }
}
