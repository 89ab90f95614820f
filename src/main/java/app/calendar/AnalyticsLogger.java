package app.calendar;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the app's analytics events and hands them to Firebase Analytics in one go on flush,
 * which the home screen calls once per launch.
 */
public abstract class AnalyticsLogger {
    private static final List<Bundle> pending = new ArrayList<>();
    private static final List<String> pendingNames = new ArrayList<>();
    private static Context appContext;

    /** Event name is the category; the action, label and cause go in as parameters. */
    public static synchronized void logEvent(Context context, String category, String action, String label, String cause) {
        appContext = context.getApplicationContext();
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("label", label);
        params.putString("cause", cause);
        pendingNames.add(category);
        pending.add(params);
    }

    public static synchronized void flush() {
        if (appContext == null) return;
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appContext);
        for (int i = 0; i < pending.size(); i++) {
            analytics.logEvent(pendingNames.get(i), pending.get(i));
        }
        pending.clear();
        pendingNames.clear();
    }
}
