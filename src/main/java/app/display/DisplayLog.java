/*
 * Static logging helpers under the "FIAM.Display" tag. Debug and info messages are written only
 * when that tag is loggable at their level, and errors are always written. The header, value and
 * point helpers only format text and then go through the debug check.
 */
package app.display;

import android.util.Log;

public abstract class DisplayLog {
    public static void logDebug(String message) {
        if (Log.isLoggable("FIAM.Display", Log.DEBUG)) {
            Log.d("FIAM.Display", message);
        }
    }

    public static void logHeader(String title) {
        logDebug("============ " + title + " ============");
    }

    public static void logValue(String label, float value) {
        logDebug(label + ": " + value);
    }

    public static void logPoint(String label, float x, float y) {
        logDebug(label + ": (" + x + ", " + y + ")");
    }

    public static void logError(String message) {
        Log.e("FIAM.Display", message);
    }

    public static void logInfo(String message) {
        if (Log.isLoggable("FIAM.Display", Log.INFO)) {
            Log.i("FIAM.Display", message);
        }
    }
}
