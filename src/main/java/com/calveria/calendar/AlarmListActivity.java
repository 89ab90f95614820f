/*
 * Shows the stored alarms, ordered by alarmTimeStamp ascending. onCreate queries them once into
 * the activity's own list. The HolidayAdapter shows that list, and a tap hands the same list, the
 * adapter and the root view to AlarmRegisterActivity.AlarmDetailDialog. The dialog therefore works
 * on exactly the list the screen displays.
 */
package com.calveria.calendar;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calveria.calendar.model.Alarm;
import com.calveria.calendar.widget.ItemClickListener;

import app.calendar.data.AlarmController;
import app.calendar.ui.HolidayAdapter;
import settings.AppSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Every stored alarm, earliest first; tapping one opens the same detail sheet as the
 * registration screen, where it can be deleted.
 */
public class AlarmListActivity extends AppCompatActivity implements ItemClickListener {
    /**
     * Final, because the adapter and the detail dialog keep a reference to this very list.
     */
    private final List alarms = new ArrayList();
    private HolidayAdapter adapter;
    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_list);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        contentView = findViewById(R.id.main_content);

        // A null selection and null arguments select every row; the last argument is the sort
        // order.
        alarms.addAll(new AlarmController().queryList(null, null, "alarmTimeStamp ASC"));
        adapter = new HolidayAdapter(alarms, this, AppSettings.getLocale(), this);
        RecyclerView recycler = findViewById(R.id.rcvw_alarm);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // The root content view goes to the dialog, which can use it to show its messages.
        AlarmRegisterActivity.AlarmDetailDialog.show(alarms, (Alarm) item, this, adapter, contentView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish closes this screen and returns to the one below it on the back stack.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
