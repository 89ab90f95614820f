/*
 * Sets the process-wide default Locale and updates a context's resources in place. setLocale
 * builds a Locale from a language code and passes the resources' own configuration object to
 * applyLocale.
 */
package util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Puts a language into a context's resources, so that its strings and formats follow it.
 */
public abstract class LocaleHelper {

    public static void setLocale(Context context, String language) {
        Resources resources = context.getResources();
        applyLocale(context, resources.getConfiguration(), new Locale(language));
    }

    public static void applyLocale(Context context, Configuration configuration, Locale locale) {
        // Affects every later default-locale call in the process, such as String.format without an
        // explicit locale.
        Locale.setDefault(locale);
        configuration.setLocale(locale);
        Resources resources = context.getResources();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
