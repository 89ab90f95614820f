/*
 * Returns the alarms whose alarmTimeStamp falls in a range, earliest first, through the inherited
 * generic query.
 */
package app.calendar.data;

import com.calveria.calendar.model.Alarm;

import java.util.List;

public class AlarmController extends DataController{
	
	public AlarmController() {
		super(Alarm.class);
	}

	public List getAlarmsInRange(long from, long to) {
		String[] args = {"" + from, "" + to};
		// The range is half-open: a row at exactly from is included and one at exactly to is not.
		return queryList("alarmTimeStamp >= ? AND alarmTimeStamp <  ? ", args, "alarmTimeStamp ASC");
	}
}
