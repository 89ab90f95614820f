/*
 * Deletes the alarm shown in the detail sheet: it removes the record from storage and from the
 * shared list, cancels its scheduled broadcast when notifications were on, refreshes the adapter
 * and closes the sheet. A snackbar then offers an undo that receives the same repository, receiver
 * and original index, and reads the alarm, list, context and adapter back from this listener's
 * fields.
 */
package com.calveria.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import app.calendar.data.AlarmController;
import app.calendar.ui.HolidayAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calveria.calendar.model.Alarm;
import com.calveria.calendar.service.AlarmBroadcastReceiver;
import com.calveria.calendar.widget.MessageUtils;

import java.util.List;

class DeleteAlarmListener implements View.OnClickListener {
    final AlarmRegisterActivity.AlarmDetailDialog dialog;
    final Alarm alarm;
    final List alarms;
    final Context context;
    final HolidayAdapter adapter;
    final BottomSheetDialog sheet;
    final View anchor;

    DeleteAlarmListener(AlarmRegisterActivity.AlarmDetailDialog dialog, Alarm alarm, List alarms, Context context, HolidayAdapter adapter, BottomSheetDialog sheet, View anchor) {
        this.dialog = dialog;
        this.alarm = alarm;
        this.alarms = alarms;
        this.context = context;
        this.adapter = adapter;
        this.sheet = sheet;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View v) {
        AlarmController repository = new AlarmController();
        AlarmBroadcastReceiver reminder = new AlarmBroadcastReceiver();
        repository.deleteByGuid(alarm.getGuid());
        // Taken before removal so undo can put the alarm back at the same row; indexOf returns -1
        // when the alarm is not in the list, and undo then appends it.
        int positionToRemove = alarms.indexOf(alarm);
        alarms.remove(alarm);
        if (alarm.isNotificationEnabled()) {
            reminder.cancelAlarm(context, alarm);
        }
        adapter.notifyDataSetChanged();
        sheet.cancel();
        MessageUtils.createSnackbar(anchor,
                context.getString(R.string.alarm_deleted_successfully),
                MessageUtils.MessageStyle.SUCCESS)
                .setAction(
                        context.getString(R.string.action_cancel),
                        new UndoDeleteListener(this, repository, positionToRemove, reminder)
                )
                .setActionTextColor(Color.WHITE)
                .show();
    }
}
