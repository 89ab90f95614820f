/*
 * Immutable holder of three display strings; OrthodoxDaysDialog fills geezDate with
 * AppUtils.formatDigits of the day number and ethiopianDate with the month name, day and year.
 */
package model;

/**
 * One day of an Ethiopic month in the Orthodox days list: its number in Geez, its date, and the
 * commemoration the Church keeps on that day of every month.
 */
public class OrthodoxDay {
    private final String geezDate;
    private final String ethiopianDate;
    /**
     * The commemoration text, taken by day number from the orthodox_day_names array.
     */
    private final String dateName;

    public OrthodoxDay(String geezDate, String ethiopianDate, String dateName) {
        this.geezDate = geezDate;
        this.ethiopianDate = ethiopianDate;
        this.dateName = dateName;
    }

    public String getGeezDate() {
        return geezDate;
    }

    public String getEthiopianDate() {
        return ethiopianDate;
    }

    public String getDateName() {
        return dateName;
    }
}
