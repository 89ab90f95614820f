package app.calendar;

import android.content.Context;
import android.graphics.Paint;

/**
 * Questions about the device and the apps on it.
 */
public abstract class PackageUtils {

    /** True when no font on the device draws the Ethiopic script (tested with the letter ሀ). */
    public static boolean isAmharicUnsupported(Context context) {
        return !new Paint().hasGlyph("ሀ");
    }
}
