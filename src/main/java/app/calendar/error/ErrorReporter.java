/*
 * Writes a Crashlytics log line of the form "severity/area/source: " followed by
 * describeException's text with code -1, then records the exception. The log line is therefore in
 * place before the record is made.
 */
package app.calendar.error;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.calendar.AppUtils;

/**
 * Reports a caught exception to Crashlytics with where and how badly it happened.
 */
public abstract class ErrorReporter {
    public static void report(String severity, String area, String source, Exception e) {
        FirebaseCrashlytics.getInstance().log(severity + "/" + area + "/" + source + ": " + AppUtils.describeException(e, -1));
        FirebaseCrashlytics.getInstance().recordException(e);
    }
}
