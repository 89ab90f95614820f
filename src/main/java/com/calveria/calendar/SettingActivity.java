/*
 * Shows the app's settings screen from a preference XML resource, with an AppCompat action bar
 * supplied through an AppCompatDelegate that the lifecycle, menu, title and content-view methods
 * forward to. The delegate is created lazily and shared by all those forwards. Back and Up both
 * leave with a right-slide animation, but back first shows a toast and waits 100 ms. When a change
 * reaches onPreferenceChange, the new value is compared with the language read in onResume and
 * applied through ApplicationManager.
 */
package com.calveria.calendar;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

import com.calveria.calendar.manager.ApplicationManager;
import com.calveria.calendar.widget.MessageUtils;

import settings.AppSettings;

public class SettingActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {
    /**
     * Created on first use by getDelegate and then reused, so every forwarded call reaches the
     * same delegate.
     */
    private AppCompatDelegate delegate;

    private AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = AppCompatDelegate.create(this, null);
        }
        return delegate;
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Show the Up button in the action bar.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }


    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onBackPressed() {
        // The toast is shown at once; the actual back navigation is posted below.
        Toast requestMessageToast = MessageUtils.createToast(this, getString(R.string.resetting_home), MessageUtils.MessageStyle.INFO_CENTER);
        requestMessageToast.show();

        // The handler is bound to the thread running onBackPressed, so the back step runs on that
        // same thread 100 ms later; any exception it throws is swallowed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                try {

                    backWithAnimation();

                } catch (Exception e) {
                }
            }
        }, 100);
    }

    private void backWithAnimation() {

        // Calls the platform back behaviour directly, because calling this class's onBackPressed
        // would show the toast and post again.
        super.onBackPressed();

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }


    protected void onCreate(Bundle savedInstanceState) {
        // installViewFactory has to run before super.onCreate so AppCompat's inflater factory is
        // in place before any view is inflated; the delegate's own onCreate also precedes the
        // platform one.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

        // Only after the delegate's onCreate can getSupportActionBar return a bar; if it is still
        // null, no Up button is shown.
        setupActionBar();

        addPreferencesFromResource(R.xml.pref_content);

        getIntent();
    }

    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {

        int id = menuItem.getItemId();
        // The Up button leaves the same way as back, with the same slide animation, but without
        // the toast or the delay.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    private String lastValue;

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {

        // Compares the picked language with the value captured in onResume; the stored one
        // changes only after this returns. lastValue is not updated here, so every change until
        // the next resume is compared with that same starting value.
        if (!newValue.equals(lastValue)) {

            ApplicationManager.changeLanguage((String) newValue);

            // For example, with "am" stored at resume and "en" picked, the language changes to
            // "en" and Amharic mode is turned off; picking "am" again before the next resume
            // equals the starting value and does nothing.
            if ("am".equals(lastValue)) {
                AppSettings.setAmharicMode(false);
            }
        }

        // Returning true lets the preference framework persist the new value.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The language stored at resume becomes the baseline that onPreferenceChange compares
        // with.
        lastValue = AppSettings.getLanguage();
    }

    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Copies the title onto the delegate's action bar, which is the one this screen shows.
        getDelegate().setTitle(title);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Content goes through the delegate so it is placed inside AppCompat's layout beneath its
        // action bar.
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }
}
