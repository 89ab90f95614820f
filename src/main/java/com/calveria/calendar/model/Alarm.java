/*
 * Models a stored alarm and maps it to and from the SQLite table Alarm. toContentValues writes one
 * row, fromCursor reads rows back, and getCreateTableSql defines the table, with guid as a unique
 * key beside the numeric _id. The guid comes from AlarmIdGenerator when none is given, and the
 * scheduling services use it to find the row again. Two static helpers translate between the color
 * radio buttons and the codes "0" to "4", and from a code to a color resource.
 */
package com.calveria.calendar.model;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;

import com.calveria.calendar.R;
import com.calveria.calendar.manager.ApplicationManager;

import app.calendar.CalendarUtils;

import app.calendar.model.AlarmIdGenerator;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class Alarm extends AlarmIdGenerator {
    private long timeStamp;
    /**
     * Any id other than the five color radio buttons falls back to "0", the default color.
     */
    public static String colorToCode(@IdRes int color) {
        String colorCode = "0";
        if (color == R.id.rdbt_color_default)
            colorCode = "0";
        else if (color == R.id.rdbt_color_red)
            colorCode = "1";
        else if (color == R.id.rdbt_color_yellow)
            colorCode = "2";
        else if (color == R.id.rdbt_color_green)
            colorCode = "3";
        else if (color == R.id.rdbt_color_grey)
            colorCode = "4";
        return colorCode;
    }
    /**
     * Inverse of colorToCode: "3" gives colorAlarmGreen, while null or an unknown code gives
     * colorPrimary, the same color as "0".
     */
    public static int codeToColorRes(String colorCode) {
        @ColorRes int colorRes = R.color.colorPrimary;
        if ("0".equals(colorCode))
            colorRes = R.color.colorPrimary;
        else if ("1".equals(colorCode))
            colorRes = R.color.colorAlarmRed;
        else if ("2".equals(colorCode))
            colorRes = R.color.colorAlarmYellow;
        else if ("3".equals(colorCode))
            colorRes = R.color.colorAlarmGreen;
        else if ("4".equals(colorCode))
            colorRes = R.color.colorAlarmGrey;
        return colorRes;
    }

    @Override
    public List fromCursor(Cursor cursor, boolean onlyReturnIfOne, boolean unusedFlag) {
        List list = new ArrayList();
        if (cursor.moveToPosition(0)) {
            do {
                try {
                    Alarm alarm = new Alarm(cursor.getString(cursor.getColumnIndex("guid")));
                    alarm.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    alarm.setAlarmCategory(cursor.getString(cursor.getColumnIndex("alarmCategory")));
                    alarm.setAlarmNote(cursor.getString(cursor.getColumnIndex("alarmNote")));
                    // The flag is stored as text, so only the exact string "true" enables it; null
                    // or "false" reads as disabled.
                    alarm.setNotificationEnabled("true".equals(cursor.getString(cursor.getColumnIndex("notificationEnabled"))));
                    alarm.setAlarmTimeStamp(cursor.getLong(cursor.getColumnIndex("alarmTimeStamp")));
                    alarm.setTimeStamp(cursor.getLong(cursor.getColumnIndex("timeStamp")));
                    list.add(alarm);
                    if (onlyReturnIfOne) {
                        cursor.close();
                        return list;
                    }
                } catch (Exception e) {
                    return null;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    @Override
    public final String getCreateTableSql() {
        // UNIQUE(guid) keeps one row per guid, the key the services look alarms up by.
        return "CREATE TABLE Alarm ( _id INTEGER PRIMARY KEY,guid TEXT NOT NULL,alarmCategory TEXT,alarmNote TEXT,notificationEnabled TEXT,alarmTimeStamp TEXT,timeStamp TEXT, UNIQUE(guid));";
    }

    @Override
    public final String getTableName() {
        return "Alarm";
    }

    @Override
    public final String[] getProjectionColumns() {
        return new String[0];
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("guid", guid);
        values.put("alarmCategory", alarmCategory);
        values.put("alarmNote", alarmNote);
        // Written as "true" or "false" to match the text check in fromCursor.
        values.put("notificationEnabled", notificationEnabled ? "true" : "false");
        values.put("alarmTimeStamp", alarmTimeStamp);
        values.put("timeStamp", timeStamp);
        return values;
    }

    public Alarm(String uuid) {
        super(uuid);
    }

    public Alarm() {
        // A new alarm gets a fresh guid, while Alarm(String) keeps a known one, as fromCursor
        // does.
        this(AlarmIdGenerator.newGuid());
    }

    public String getAlarmCategory() {
        return alarmCategory;
    }

    public String getAlarmNote() {
        return alarmNote;
    }

    /**
     * The Ethiopian period of the day the alarm rings in, e.g. "Morning (Tewat)".
     */
    public String getAlarmLabel() {
        // Joda-Time reads the timestamp as epoch milliseconds in the default time zone and ISO
        // chronology, and the hour is taken from that.
        return CalendarUtils.getDayPeriodName(new DateTime(alarmTimeStamp).getHourOfDay(), ApplicationManager.getAppContext());
    }

    public long getAlarmTimeStamp() {
        return alarmTimeStamp;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public void setAlarmCategory(String alarmCategory) {
        this.alarmCategory = alarmCategory;
    }

    public void setAlarmNote(String alarmNote) {
        this.alarmNote = alarmNote;
    }

    public void setAlarmTimeStamp(long alarmTimeStamp) {
        this.alarmTimeStamp = alarmTimeStamp;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    private String alarmCategory; // alarmCategory
    private String alarmNote; // alarmNote
    private boolean notificationEnabled; // notificationEnabled
    /**
     * Wall-clock milliseconds at which the alarm fires. AlarmBroadcastReceiver hands it to
     * AlarmManager as an RTC_WAKEUP time, and BootReceiver compares it with the current time.
     */
    private long alarmTimeStamp;

}
