/*
 * Two shared constants that notification channels take for their light color and vibration.
 */
package util;

import android.graphics.Color;

/**
 * Light and vibration shared by every notification channel of the app.
 */
public abstract class NotificationDefaults {
    public static final int LIGHT_COLOR = Color.GREEN;
    /** Off and on times in milliseconds: wait, buzz, pause, buzz. */
    public static final long[] VIBRATION_PATTERN = {0, 400, 200, 400};
}
