/*
 * Sets up the application process. It keeps static contexts for code that has no context of its
 * own, registers the Alarm model with AlarmIdGenerator, and makes the resources follow the
 * language saved in AppSettings. attachBaseContext fills the application context first. onCreate
 * then replaces it and sets the base context that the language helpers use.
 */
package com.calveria.calendar.manager;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.BaseApplication;

import com.calveria.calendar.R;
import com.calveria.calendar.model.Alarm;

import java.util.Locale;

import app.calendar.model.AlarmIdGenerator;

import settings.AppSettings;

import util.LocaleHelper;
import app.calendar.PackageUtils;

public class ApplicationManager extends BaseApplication {
    private static Context applicationContext;
    private static Context baseContext;

    private Locale locale = null;


    /**
     * Acts only when the configuration's language differs from the saved one. The locale is then
     * applied to the base context, unless PackageUtils reports that Amharic can't be shown; in
     * that case a long toast explains it and the locale stays as it is.
     */
    private void enforceLocale() {
        Configuration config = getBaseContext().getResources().getConfiguration();
        String lang = AppSettings.getLanguage();
        if (!config.locale.getLanguage().equals(lang)) {
            if (!PackageUtils.isAmharicUnsupported(this)) {
                config.orientation = Configuration.ORIENTATION_PORTRAIT;
                LocaleHelper.setLocale(baseContext, lang);
            } else
                Toast.makeText(getBaseContext(), getString(R.string.info_unable_to_show_amharic), Toast.LENGTH_LONG).show();
        }
    }

    /** Puts the chosen language into the app's resources. */
    public static void changeLanguage(String language) {
        // Relies on baseContext, which is set only in onCreate.
        LocaleHelper.setLocale(baseContext, language);
    }

    public static Context getAppContext() {
        return applicationContext;
    }

    /**
     * The context is known from here on, before onCreate: a host may build the manifest's
     * receivers (whose constructors read the settings) in between.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        applicationContext = base;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(locale != null)
            LocaleHelper.applyLocale(applicationContext, newConfig , locale);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        baseContext = getBaseContext();
        AlarmIdGenerator.registerModel(Alarm.class);
        enforceLocale();
    }
}
