/*
 * Queues analytics events in memory and sends them all to Firebase Analytics on flush. Both
 * methods hold the class lock, so an event logged during a flush waits and is sent by the next
 * flush. logEvent keeps the application context for flush to use. Until the first event is logged
 * there is no context, and flush does nothing.
 */
package app.calendar;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Collects the app's analytics events and hands them to Firebase Analytics in one go on flush,
 * which the home screen calls once per launch.
 */
public abstract class AnalyticsLogger {
    /** Event names with their parameters, in the order they were logged. */
    private static final List<Map.Entry<String, Bundle>> pending = new ArrayList<>();
    /**
     * The application context rather than the caller's, so an activity passed to logEvent is not
     * held after it closes.
     */
    private static Context appContext;

    /** Event name is the category; the action, label and cause go in as parameters. */
    public static synchronized void logEvent(Context context, String category, String action, String label, String cause) {
        appContext = context.getApplicationContext();
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("label", label);
        params.putString("cause", cause);
        pending.add(new AbstractMap.SimpleEntry<>(category, params));
    }

    public static synchronized void flush() {
        if (appContext == null) return;
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appContext);
        for (Map.Entry<String, Bundle> event : pending) {
            analytics.logEvent(event.getKey(), event.getValue());
        }
        // Clearing after sending means each queued event goes out once.
        pending.clear();
    }
}
