/*
 * Checks alarm storage two ways. One test calls AlarmController directly for insert, guid lookup,
 * time-range query and delete. The other goes through the platform content resolver to the
 * provider registered for the "com.calveria.calendar.provider" authority. Both tests build their
 * alarms with the alarm helper, which fixes the category and the notification flag, so only the
 * note and the timestamp differ between rows.
 */
package app.calendar.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.calveria.calendar.model.Alarm;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmStoreTest {

    /**
     * Builds an unsaved alarm with category "1" and notifications on; callers vary only the note
     * and timestamp, so those are what the assertions can tell apart.
     */
    private static Alarm alarm(String note, long at) {
        Alarm alarm = new Alarm();
        alarm.setAlarmNote(note);
        alarm.setAlarmCategory("1");
        alarm.setNotificationEnabled(true);
        alarm.setAlarmTimeStamp(at);
        return alarm;
    }

    @Test
    public void storesFindsByGuidAndRangeThenDeletes() {
        AlarmController controller = new AlarmController();
        Alarm early = alarm("early", 1_000L);
        Alarm late = alarm("late", 2_000L);
        // A non-null result means the row was stored; the late alarm goes in first, so the range
        // checks below do not depend on insertion order.
        assertNotNull(controller.insertModel(late));
        assertNotNull(controller.insertModel(early));
        // a second row with the same guid is refused, and the refusal shows
        assertNull(controller.insertModel(early));

        // findByGuid returns a general type, hence the cast; each field checked is one the alarm
        // helper set, so this is a full round trip of what was written.
        Alarm found = (Alarm) controller.findByGuid(early.getGuid());
        assertEquals("early", found.getAlarmNote());
        assertEquals("1", found.getAlarmCategory());
        assertTrue(found.isNotificationEnabled());
        assertEquals(1_000L, found.getAlarmTimeStamp());

        // half-open: 2000 is the end and is left out; results come earliest first
        List<Alarm> range = controller.getAlarmsInRange(1_000L, 2_000L);
        assertEquals(1, range.size());
        assertEquals(early.getGuid(), range.get(0).getGuid());
        // Widening the end to 2001 takes in the late alarm stamped at 2000, so both rows count.
        assertEquals(2, controller.getAlarmsInRange(0L, 2_001L).size());

        // Once the early row is deleted, the lookup returns null and the wide range 0..3000 holds
        // only the late alarm.
        assertTrue(controller.deleteByGuid(early.getGuid()));
        assertNull(controller.findByGuid(early.getGuid()));
        assertEquals(1, controller.getAlarmsInRange(0L, 3_000L).size());
    }

    @Test
    public void contentProviderServesTheAlarmUri() {
        // Registers the provider under its authority so the resolver can route the alarm content
        // URI to it; without this the resolver finds no provider for the URI.
        Robolectric.setupContentProvider(com.calveria.calendar.content.ContentProvider.class, "com.calveria.calendar.provider");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Alarm alarm = alarm("call", 5_000L);
        Uri uri = alarm.getContentUri();

        Uri row = resolver.insert(uri, alarm.toContentValues());
        // The returned row URI is the table URI with one more path segment appended, which the
        // prefix check confirms.
        assertTrue(row.toString().startsWith(uri + "/"));

        ContentValues change = new ContentValues();
        change.put("alarmNote", "call back");
        // update and delete return affected row counts; selecting on the alarm's guid must match
        // exactly one row.
        assertEquals(1, resolver.update(uri, change, "guid=?", new String[]{alarm.getGuid()}));

        // try-with-resources closes the cursor; the first row must carry the updated alarmNote
        // column.
        try (Cursor cursor = resolver.query(uri, null, "guid=?", new String[]{alarm.getGuid()}, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("call back", cursor.getString(cursor.getColumnIndex("alarmNote")));
        }
        assertEquals(1, resolver.delete(uri, "guid=?", new String[]{alarm.getGuid()}));
        // After the delete, the same guid query returns a cursor with no rows.
        try (Cursor cursor = resolver.query(uri, null, "guid=?", new String[]{alarm.getGuid()}, null)) {
            assertEquals(0, cursor.getCount());
        }
    }
}
