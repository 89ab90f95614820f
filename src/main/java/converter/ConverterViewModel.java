/*
 * Builds the converter text once, when the view model is created, so it keeps that day's dates for
 * the life of the instance.
 */
package converter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.joda.time.DateTime;
import org.joda.time.chrono.EthiopicChronology;
import org.joda.time.chrono.GregorianChronology;

/**
 * Text of the converter tab: today's date in the Ethiopic and the Gregorian calendar.
 */
public class ConverterViewModel extends ViewModel {
    private final MutableLiveData<String> text = new MutableLiveData<>();

    public ConverterViewModel() {
        DateTime today = new DateTime(EthiopicChronology.getInstance());
        // withChronology keeps the same instant, so both strings name the same day; each is
        // formatted as day/month/year in its own calendar.
        text.setValue("Ethiopic: " + today.toString("dd/MM/yyyy")
                + "\nGregorian: " + today.withChronology(GregorianChronology.getInstance()).toString("dd/MM/yyyy"));
    }

    public LiveData<String> getText() {
        return text;
    }
}
