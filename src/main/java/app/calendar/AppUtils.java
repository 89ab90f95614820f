/*
 * Static helpers for text the app shows and logs. formatDigits turns positive numbers into Geez
 * numerals, and the static block uses it once to fill the day-number table for days 1 to 30. The
 * date and time formatters read the 24-hour setting and locale from AppSettings on each call.
 * describeException builds the one-line text that wrapException and the error reporting use.
 */
package app.calendar;

import android.content.Context;

import com.calveria.calendar.R;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.chrono.EthiopicChronology;

import settings.AppSettings;

/**
 * Static helpers: Geez numerals, date and time text, guids, number checks and exception text.
 */
public abstract class AppUtils {
    /**
     * Indexed by digit value; index 0 is empty, so a zero digit adds nothing to the numeral.
     */
    private static final String[] GEEZ_ONES = {"", "፩", "፪", "፫", "፬", "፭", "፮", "፯", "፰", "፱"};
    private static final String[] GEEZ_TENS = {"", "፲", "፳", "፴", "፵", "፶", "፷", "፸", "፹", "፺"};

    /** Geez numeral of each day of an Ethiopic month, by day number (index 0 is unused). */
    public static final String[] localDayNumbers = new String[31];

    static {
        // The table holds 31 entries so a day number is its own index; days 1 to 30 cover every
        // Ethiopic month.
        localDayNumbers[0] = "";
        for (int day = 1; day < localDayNumbers.length; day++) {
            localDayNumbers[day] = formatDigits(day);
        }
    }

    /**
     * The number in Geez numerals: the digits go in pairs from the right, each pair written with
     * the tens and ones signs, and the pairs joined by ፻ (hundred) and ፼ (ten thousand) in turn.
     * A pair of 1 before a joiner is left out (100 is ፻, not ፩፻). 0 and negative numbers stay in
     * Arabic digits, as Geez has no zero.
     */
    public static String formatDigits(int number) {
        if (number <= 0) return String.valueOf(number);
        String digits = String.valueOf(number);
        // A leading zero gives every pair two digits, for example 123 becomes "0123", which is two
        // pairs.
        if (digits.length() % 2 == 1) digits = "0" + digits;
        int pairs = digits.length() / 2;
        StringBuilder geez = new StringBuilder();
        for (int p = 0; p < pairs; p++) {
            int tens = digits.charAt(2 * p) - '0';
            int ones = digits.charAt(2 * p + 1) - '0';
            int pairsAfter = pairs - p - 1;
            // Trace for 123: the first pair is 0 and 1 with one pair after it, so its ones sign is
            // left out but ፻ is added; the second pair gives ፳፫. The result is ፻፳፫.
            boolean omitOne = tens == 0 && ones == 1 && pairsAfter > 0;
            if (!omitOne) geez.append(GEEZ_TENS[tens]).append(GEEZ_ONES[ones]);
            // An odd count of pairs after this one gets ፻, but only when this pair is not zero. An
            // even, non-zero count gets ፼ even after a zero pair. For 10000 ("010000"), the
            // omitted 1 gets ፼, and the two zero pairs add nothing, giving ፼.
            if (pairsAfter % 2 == 1 && (tens != 0 || ones != 0)) geez.append('፻');
            else if (pairsAfter > 0 && pairsAfter % 2 == 0) geez.append('፼');
        }
        return geez.toString();
    }

    /** The day's number as the year view writes it, without its padding. */
    public static String normalizeNumber(String number) {
        // trim drops leading and trailing spaces and control characters only, not inner ones.
        return number.trim();
    }

    /** The alarm time as the alarm notification's title shows it, in the user's clock format. */
    public static String formatTimeStamp(long timeStamp) {
        // Formatted in the default time zone. For 14:05, the 24-hour pattern gives "14:05" and the
        // other gives "02:05" plus the locale's AM/PM text.
        return new DateTime(timeStamp).toString(AppSettings.isTwentyFourHourMode() ? "HH:mm" : "hh:mm a", AppSettings.getLocale());
    }

    /** Ethiopic month, day and year, then the time. */
    public static String formatDate(Context context, long timeStamp) {
        DateTime date = new DateTime(timeStamp, EthiopicChronology.getInstance());
        // Ethiopic months run 1 to 13, so the resource array needs 13 names. The day and year stay
        // in Arabic digits rather than Geez numerals.
        String month = context.getResources().getStringArray(R.array.ethio_month_name_full)[date.getMonthOfYear() - 1];
        return month + " " + date.getDayOfMonth() + ", " + date.getYear() + " " + formatTimeStamp(timeStamp);
    }

    public static String newGuid() {
        return UUID.randomUUID().toString();
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** Whole numbers only, with an optional minus sign. */
    public static boolean isNumeric(String text) {
        // The whole string must match: "-12" passes, while "+12", "1.5", " 7" and "" do not.
        return text != null && text.matches("-?\\d+");
    }

    /** One line for logs: the code, the exception's class and message, and where it was thrown. */
    public static String describeException(Throwable throwable, int code) {
        StackTraceElement[] trace = throwable.getStackTrace();
        // trace[0] is the innermost frame, where the exception was created. An empty trace just
        // drops the " at" part, for example "[-1] java.lang.IllegalStateException: msg".
        return "[" + code + "] " + throwable.getClass().getName() + ": " + throwable.getMessage()
                + (trace.length > 0 ? " at " + trace[0] : "");
    }

    /** An exception to record that carries describeException's text and the original as cause. */
    public static Exception wrapException(Throwable throwable, int code) {
        return new Exception(describeException(throwable, code), throwable);
    }
}
