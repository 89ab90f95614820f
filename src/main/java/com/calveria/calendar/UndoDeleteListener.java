/*
 * Reverses one delete: it stores the alarm again, puts it back into the shared list at its old
 * index, reschedules it when notifications are on and refreshes the adapter. Any exception is only
 * printed.
 */
package com.calveria.calendar;

import android.view.View;

import app.calendar.data.AlarmController;

import com.calveria.calendar.service.AlarmBroadcastReceiver;

class UndoDeleteListener implements View.OnClickListener {
    final DeleteAlarmListener deleteListener;
    final AlarmController repository;
    final int positionToRemove;
    final AlarmBroadcastReceiver reminder;

    UndoDeleteListener(DeleteAlarmListener deleteListener, AlarmController repository, int positionToRemove, AlarmBroadcastReceiver reminder) {
        this.deleteListener = deleteListener;
        this.repository = repository;
        this.positionToRemove = positionToRemove;
        this.reminder = reminder;
    }

    @Override
    public void onClick(View view) {
        try {
            repository.insertModel(deleteListener.alarm);
            // -1 means the alarm was not in the list when deleted, so it is appended at the end
            // instead.
            if (positionToRemove >= 0)
                deleteListener.alarms.add(positionToRemove, deleteListener.alarm);
            else
                deleteListener.alarms.add(deleteListener.alarm);
            if (deleteListener.alarm.isNotificationEnabled()) {
                reminder.scheduleAlarm(deleteListener.context, deleteListener.alarm);
            }
            deleteListener.adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
