/*
 * Two device checks: whether any font can draw Ethiopic script, and whether a package is
 * installed. A package that the package manager does not know raises NameNotFoundException, which
 * is read as "not installed".
 */
package app.calendar;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Paint;

import com.calveria.calendar.manager.ApplicationManager;

/**
 * Questions about the device and the apps on it.
 */
public abstract class PackageUtils {

    /** True when no font on the device draws the Ethiopic script (tested with the letter ሀ). */
    public static boolean isAmharicUnsupported(Context context) {
        return !new Paint().hasGlyph("ሀ");
    }

    public static boolean isInstalled(String packageName) {
        try {
            // Uses ApplicationManager's application context, so no caller context is needed.
            ApplicationManager.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
