/*
 * Builds the events text once, at creation. It asks HolidayList for the current Ethiopic month's
 * holidays and writes one line per holiday: month name, day and name. With no holidays the text is
 * the info_no_holiday string instead.
 */
package events;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calveria.calendar.R;
import com.calveria.calendar.manager.ApplicationManager;

import java.util.List;

import app.holiday.HolidayList;
import model.Holiday;

import org.joda.time.DateTime;
import org.joda.time.chrono.EthiopicChronology;

/**
 * Text of the events tab: this Ethiopic month's holidays, one a line, or "no holiday".
 */
public class EventsViewModel extends ViewModel {
    private final MutableLiveData<String> text = new MutableLiveData<>();

    public EventsViewModel() {
        // A ViewModel has no context of its own, so the application context supplies the strings
        // and resources.
        Context context = ApplicationManager.getAppContext();
        DateTime today = new DateTime(EthiopicChronology.getInstance());
        List<Holiday> holidays = HolidayList.getHolidays(today.getYear(), today.getMonthOfYear(), context);
        StringBuilder lines = new StringBuilder();
        for (Holiday holiday : holidays) {
            lines.append(holiday.getMonthName()).append(' ').append(holiday.getDate().getDayOfMonth())
                    .append(": ").append(holiday.getName()).append('\n');
        }
        // trim drops the newline after the last line, so lines for day 7 and day 19 end right
        // after the second name.
        text.setValue(holidays.isEmpty() ? context.getString(R.string.info_no_holiday) : lines.toString().trim());
    }

    public LiveData<String> getText() {
        return text;
    }
}
