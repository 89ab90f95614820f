/*
 * Start-up bookkeeping and push-message handling, stored through AppSettings, logged through
 * AnalyticsLogger, or posted as notifications. handleFirstLaunch clears the first-launch flag and
 * starts the launch count. handleLaunch then adds one to the count on each later launch and may
 * show the rate prompt. runStartupTasks logs the count as it stands when it is called. Push
 * payloads arrive as string maps, and each handler reads its own keys.
 */
package app.calendar;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.calveria.calendar.R;
import com.calveria.calendar.service.SchedulingService;
import com.calveria.calendar.widget.MessageUtils;

import java.util.Map;

import settings.AppSettings;
import util.LocaleHelper;

/**
 * Work the app does at start-up and on push messages, and the flags of its PendingIntents.
 */
public abstract class AppStartupHelper {
    /** The launch on which the user is asked to rate the app. */
    static final int RATE_PROMPT_LAUNCH = 90;

    /**
     * Update an existing PendingIntent in place; immutable where the platform knows the flag
     * (API 23+), as API 31+ requires one of mutable or immutable.
     */
    public static int pendingIntentFlags() {
        // FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent and replaces its extras
        // with the new ones, instead of creating a second one.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }

    /** Puts the language into the app's resources and rebuilds the screen in it. */
    public static void applyLocale(String languageCode, Activity activity) {
        LocaleHelper.setLocale(activity.getApplicationContext(), languageCode);
        activity.recreate();
    }

    public static void handleFirstLaunch(Activity activity) {
        // Clearing the flag first makes this path run only once, and the count starts at 1 to
        // count this launch.
        AppSettings.setFirstLaunch(false);
        AppSettings.setLaunchCount(1);
        AnalyticsLogger.logEvent(activity, "ActionCategoryAppStart", "Launch", "FirstLaunch", "ActionCauseUser");
    }

    /**
     * Counts the launch; the launch that reaches RATE_PROMPT_LAUNCH asks the user to rate the app
     * and records when it asked.
     */
    public static void handleLaunch(int launchCount, Activity activity) {
        int count = launchCount + 1;
        AppSettings.setLaunchCount(count);
        // Only the exact value triggers: passing 89 stores 90 and prompts, while passing 90 stores
        // 91 and does not, so with a count that only grows the prompt appears once.
        if (count == RATE_PROMPT_LAUNCH) {
            AppSettings.setLastPromptTime(System.currentTimeMillis());
            // The snackbar is anchored to android.R.id.content, the activity's root content view.
            // Its action calls rateApp with the same text, which shows it again as a toast before
            // opening the store.
            MessageUtils.createSnackbarWithAction(activity.findViewById(android.R.id.content),
                    activity.getString(R.string.app_share_info_give_us_five_star), MessageUtils.MessageStyle.INFO,
                    R.string.action_rate, v -> ShareIntents.rateApp(activity, activity.getString(R.string.app_share_info_give_us_five_star))).show();
        }
    }

    public static void runStartupTasks(Activity activity) {
        // The label carries the stored count, such as "Count5". Called after handleLaunch, that
        // count includes this launch.
        AnalyticsLogger.logEvent(activity, "ActionCategoryAppStart", "Launch", "Count" + AppSettings.getLaunchCount(), "ActionCauseUser");
    }

    /**
     * Stores the day offset of a Muslim holiday for an Ethiopic year, as sent by the server:
     * "holiday_code", "ethiopic_year" and "offset" (days, e.g. "-1").
     */
    public static void handleDateAdjustment(Map<String, String> data) {
        // Integer.parseInt throws NumberFormatException for a missing key (null) or text that is
        // not a whole number, such as "1.5". Nothing catches it here, so nothing is stored.
        AppSettings.setHolidayOffset(Integer.parseInt(data.get("holiday_code")),
                Integer.parseInt(data.get("ethiopic_year")), Integer.parseInt(data.get("offset")));
    }

    /** A new version is out: "title" and "body" go into a notification that opens "url", if given. */
    public static void handleAppUpgrade(Map<String, String> data, boolean notify, Context context) {
        // With notify false the message is dropped without a trace.
        if (notify) {
            SchedulingService.postNotification(data.get("title"), data.get("body"),
                    SchedulingService.ChannelSpec.appUpdateChannel, null, data.get("url"), context);
        }
    }

    /** A promotion: "title" and "body" go into a notification that opens "url". */
    public static void handlePromotion(Map<String, String> data, boolean notify, Context context) {
        if (notify) {
            SchedulingService.postNotification(data.get("title"), data.get("body"),
                    SchedulingService.ChannelSpec.promotionChannel, null, data.get("url"), context);
        }
    }
}
