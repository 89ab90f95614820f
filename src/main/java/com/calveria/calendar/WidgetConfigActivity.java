/*
 * Lets the user choose a primary and a secondary time zone, turn the secondary zone and a
 * transparent background on or off, and set transparency for the CalendarWidgetDaily home-screen
 * widget. onCreate reads the generalPreference extra. checkWidgetConfig then works out which
 * widget id to act on and sets a cancelled result. setupViews fills the controls from AppSettings
 * and wires their listeners. Each listener writes the new value to AppSettings and calls
 * confirmConfigurationAndSetIntentResult, which redraws the widget at once and turns the result
 * into RESULT_OK; the widget id they all use lives in one field that checkWidgetConfig fills
 * first.
 */
package com.calveria.calendar;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.calendar.CalendarUtils;
import settings.AppSettings;

import com.calveria.calendar.service.CalendarWidgetDaily;

import java.util.ArrayList;
import java.util.List;

public class WidgetConfigActivity extends AppCompatActivity {

    /**
     * True when opened from the app's preferences rather than by a widget host; read from the
     * "generalPreference" intent extra in onCreate, it decides whether a missing widget id falls
     * back to an existing widget and whether the Save button is shown.
     */
    boolean generalPreference;
    private CoordinatorLayout mainContent;

    /**
     * Suggestion source for the time-zone fields: filtering reads the full list in allItems and
     * publishes the matches into visibleItems, which getItem and getCount both read, so positions
     * refer to the filtered list.
     */
    private static final class TimeZoneAdapter extends ArrayAdapter implements Filterable {

        private final List allItems;
        private List visibleItems;
        private Filter filter;

        public CalendarUtils.TimeZoneEntry getItem(int position) {
            return (CalendarUtils.TimeZoneEntry) visibleItems.get(position);
        }

        public TimeZoneAdapter(Context context, int resource, List items) {
            super(context, resource, items);
            allItems = items;
            visibleItems = items;
        }

        public int getCount() {
            return visibleItems.size();
        }

        /**
         * The filter is built on the first call and reused after that.
         */
        public Filter getFilter() {
            if (filter == null)
                filter = new TimeZoneFilter();
            return filter;
        }

        private class TimeZoneFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // An empty constraint yields no suggestions rather than the whole list.
                if (TextUtils.isEmpty(constraint)) {
                    results.count = 0;
                    results.values = new ArrayList();
                } else {
                    List matches = new ArrayList();
                    // Matching is a case-insensitive substring test on searchKey over allItems
                    // rather than the current visibleItems, so deleting typed letters widens the
                    // results again.
                    for (CalendarUtils.TimeZoneEntry item : (List<CalendarUtils.TimeZoneEntry>) allItems)
                        if (item.searchKey.toLowerCase().contains(constraint.toString().toLowerCase()))
                            matches.add(item);

                    results.values = matches;
                    results.count = matches.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swapping in the new matches and notifying makes the dropdown redraw with them.
                visibleItems = (List) results.values;
                notifyDataSetChanged();
            }
        }
    }

    private void setupViews() {

        List availableTimeZones = CalendarUtils.TimeZoneEntry.getTimeZones();

        // One adapter instance serves both fields, so visibleItems holds the matches of whichever
        // field filtered last.
        TimeZoneAdapter adapter = new TimeZoneAdapter(this, android.R.layout.simple_list_item_1, availableTimeZones);

        final AutoCompleteTextView primaryZone = (AutoCompleteTextView) findViewById(R.id.actv_time_zone_primary);
        // Current settings appear as hints, so the field text stays empty until the user types.
        primaryZone.setHint(AppSettings.getPrimaryTimeZone());
        primaryZone.setAdapter(adapter);

        final AutoCompleteTextView secondaryZone = (AutoCompleteTextView) findViewById(R.id.actv_time_zone_secondary);
        secondaryZone.setHint(AppSettings.getSecondaryTimeZone());
        secondaryZone.setAdapter(adapter);

        primaryZone.setOnItemClickListener((adapterView, v, pos, id) -> onPrimaryZoneSelected(adapterView, v, pos, id));

        secondaryZone.setOnItemClickListener((adapterView, v, pos, id) -> onSecondaryZoneSelected(adapterView, v, pos, id));

        SeekBar transparencySeekBar = (SeekBar) findViewById(R.id.skbr_transparency);
        // The saved value is set before the listener is attached, so loading it neither writes
        // settings nor redraws the widget; both switches below keep the same order.
        transparencySeekBar.setProgress(AppSettings.getTransparency());
        transparencySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AppSettings.setTransparency(progress);
                confirmConfigurationAndSetIntentResult(seekBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        Switch showSecondarySwitch = (Switch) findViewById(R.id.swtc_show_secondary);
        // The switch shows the inverse of the stored hidden flag, and the secondary field is
        // enabled only while the switch is on.
        showSecondarySwitch.setChecked(! AppSettings.isSecondaryHidden());
        secondaryZone.setEnabled(showSecondarySwitch.isChecked());
        showSecondarySwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onShowSecondaryChanged(secondaryZone, compoundButton, isChecked));

        Switch transparentSwitch = (Switch) findViewById(R.id.swtc_use_transparent_background);
        transparentSwitch.setChecked(AppSettings.isTransparentBackground());
        transparentSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onTransparentChanged(compoundButton, isChecked));

        // From the preferences, changes apply live and there is no Save button; from a widget host
        // the button appears and closes the screen after a final update.
        if(!generalPreference){
            View btnSave = findViewById(R.id.btnn_save_widget_setting);
            btnSave.setVisibility(View.VISIBLE);

            btnSave.setOnClickListener(v -> onSaveClicked(v));
        }
    }

    private void onPrimaryZoneSelected(AdapterView adapterView, View v, int pos, long id) {
        // The item comes from the adapter's current visibleItems; when it is null nothing is
        // stored or redrawn.
        if (adapterView.getItemAtPosition(pos) != null) {
            CalendarUtils.TimeZoneEntry entry = (CalendarUtils.TimeZoneEntry) adapterView.getItemAtPosition(pos);

            // The zone id and its display name are both stored before the widget is redrawn.
            AppSettings.setPrimaryTimeZoneId(entry.timeZoneId);
            AppSettings.setPrimaryTimeZoneName(entry.displayName);

            confirmConfigurationAndSetIntentResult(v);
        }
    }

    /**
     * Same steps as onPrimaryZoneSelected, writing the secondary zone settings instead.
     */
    private void onSecondaryZoneSelected(AdapterView adapterView, View v, int pos, long id) {
        if (adapterView.getItemAtPosition(pos) != null) {
            CalendarUtils.TimeZoneEntry entry = (CalendarUtils.TimeZoneEntry) adapterView.getItemAtPosition(pos);

            AppSettings.setSecondaryTimeZoneId(entry.timeZoneId);
            AppSettings.setSecondaryTimeZoneName(entry.displayName);

            confirmConfigurationAndSetIntentResult(v);
        }
    }

    private void onShowSecondaryChanged(AutoCompleteTextView secondaryZone, CompoundButton compoundButton, boolean isChecked) {
        // Stored inverted: a checked switch means the secondary zone is not hidden.
        AppSettings.setSecondaryHidden(! isChecked);

        secondaryZone.setEnabled(isChecked);

        confirmConfigurationAndSetIntentResult(compoundButton);
    }

    private void onTransparentChanged(CompoundButton compoundButton, boolean isChecked) {
        AppSettings.setTransparentBackground(isChecked);

        confirmConfigurationAndSetIntentResult(compoundButton);
    }

    /**
     * Pushes one last update so the result is RESULT_OK even when no control was changed, then
     * closes.
     */
    private void onSaveClicked(View v) {
        confirmConfigurationAndSetIntentResult(v);
        finish();
    }

    /**
     * Starts invalid; checkWidgetConfig fills it, and every redraw and result uses it.
     */
    private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    void checkWidgetConfig(Context context) {

        Intent configIntent = getIntent();
        Bundle extras = configIntent.getExtras();

        if (extras != null) {

            // No extras or no id in them both leave the id at INVALID_APPWIDGET_ID.
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if they press the back button.
        setResult(RESULT_CANCELED,
                (new Intent()).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));

        // Without a widget id, use the first placed widget when opened from the
        // preferences, otherwise close.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            Log.e("TAG", "11111 checkWidgetConfig:\n" +
                    "it is not coming from widget... may be from preference or other intent "+ appWidgetId);

            // From the preferences, the first id the manager lists for CalendarWidgetDaily is
            // used, e.g. ids {17, 23} give 17; with no widget placed, the id stays invalid.
            if(generalPreference){
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
                ComponentName myProvider = new ComponentName(context, CalendarWidgetDaily.class);
                int[] widgetIds = appWidgetManager.getAppWidgetIds(myProvider);

                if(widgetIds!=null && widgetIds.length>0){
                    appWidgetId = widgetIds[0];
                }
            }else {
                finish();
            }
        }
    }

    /**
     * Redraws the widget from the current AppSettings by filling a fresh widget_light RemoteViews
     * through CalendarWidgetDaily.bindWidget and pushing it to the manager. It then replaces the
     * earlier cancelled result with RESULT_OK, so once any control has changed, leaving the screen
     * keeps the widget.
     */
    public void confirmConfigurationAndSetIntentResult(View v){
        Context context = this;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget_light);

        Intent intent = new Intent(this, CalendarWidgetDaily.class);
        intent.putExtra (AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

        CalendarWidgetDaily.bindWidget(views, AppSettings.getLocale(), appWidgetManager, appWidgetId);

        appWidgetManager.updateAppWidget(appWidgetId, views);

        // Make sure we pass back the original appWidgetId
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(RESULT_OK, resultValue);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_widget_config);

        // Must be read before checkWidgetConfig and setupViews, which both branch on it.
        generalPreference = getIntent().getExtras().getBoolean("generalPreference", false);

        mainContent = (CoordinatorLayout) findViewById(R.id.cool_main_content);

        setupToolbar();
        // Runs before setupViews so appWidgetId is known before any listener can redraw the
        // widget.
        checkWidgetConfig(this);
        setupViews();
    }

    private void setupToolbar() {
        // A missing toolbar or action bar surfaces as a NullPointerException, which is swallowed
        // so the screen still opens, only without an up arrow.
        try {
            Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (NullPointerException e){
            //do nothing
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the up arrow included, just closes the screen and keeps whatever result
        // was last set.
        finish();
        return true;
    }
}
