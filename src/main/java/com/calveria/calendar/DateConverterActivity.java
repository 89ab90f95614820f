/*
 * Converts a day, month and year typed in one calendar system into another and shows the result.
 * Two spinners pick the source and target calendars, three text fields take the numbers, and each
 * field gets a watcher that flags implausible values as they are typed. Pressing convert checks
 * that all fields are numeric, then performConversion reads the spinners and fields and writes the
 * converted year, month and day into three text views. Parse and range failures thrown by the
 * conversion become error snackbars on the main content view. A back press waits 100 ms before
 * finishing with a slide animation.
 */
package com.calveria.calendar;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.calveria.calendar.widget.MessageUtils;

import app.calendar.AppUtils;


import org.joda.time.DateTime;
import org.joda.time.IllegalFieldValueException;
import org.joda.time.base.BaseDateTime;
import org.joda.time.Chronology;
import org.joda.time.chrono.EthiopicChronology;
import org.joda.time.chrono.GregorianChronology;
import org.joda.time.chrono.IslamicChronology;

public class DateConverterActivity extends AppCompatActivity {

    Spinner fromChronologySpinner, toChronologySpinner;

    EditText fromDateField, fromMonthField, fromYearField;

    TextView toDateView, toMonthView, toYearView;

    Button convertButton;

    View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_converter);
        setupToolbar();
        initViews();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initViews() {

        contentView = findViewById(R.id.main_content);

        fromChronologySpinner = findViewById(R.id.spnr_from_chronology);
        toChronologySpinner = findViewById(R.id.spnr_to_chronology);

        // Set default spinner selections
        fromChronologySpinner.setSelection(0);
        // With the position mapping in performConversion, these defaults convert from Ethiopic to
        // Gregorian.
        toChronologySpinner.setSelection(1);

        fromDateField = findViewById(R.id.txte_from_date);

        fromMonthField = findViewById(R.id.txte_from_month);

        fromYearField = findViewById(R.id.txte_from_year);

        toDateView = findViewById(R.id.txtv_to_date);

        toMonthView = findViewById(R.id.txtv_to_month);

        toYearView = findViewById(R.id.txtv_to_year);

        convertButton = findViewById(R.id.btnn_convert);

        convertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (areInputsNumeric()) {
                    try {
                        // IllegalFieldValueException and NumberFormatException both extend
                        // IllegalArgumentException, so they must be caught first. A day of 40
                        // therefore shows the invalid-values message, and only other argument
                        // failures reach the range message.
                        performConversion();
                    } catch (NumberFormatException | IllegalFieldValueException e) {
                        MessageUtils.createSnackbar(contentView,
                                getString(R.string.converter_invalid_input_values),
                                MessageUtils.MessageStyle.ERROR).show();
                    } catch (IllegalArgumentException e) {

                        MessageUtils.createSnackbar(contentView,
                                getString(R.string.converter_invalid_range_values),
                                MessageUtils.MessageStyle.ERROR).show();
                    }
                } else {
                    // Inputs should be integers, that's all is required
                    MessageUtils.createSnackbar(contentView,
                            getString(R.string.converter_invalid_input_must_be_number),
                            MessageUtils.MessageStyle.WARNING).show();
                }
            }
        });

        addInputValidator(fromDateField);
        addInputValidator(fromMonthField);
        addInputValidator(fromYearField);
    }

    /**
     * Only warns and never blocks or edits the text, so out-of-range values can still reach the
     * convert button. An empty field is skipped. Text that Integer.parseInt rejects, such as "12a"
     * or a number too large for an int, lands in the catch and shows the same error.
     */
    private void addInputValidator(final EditText field) {
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                final String inputString = field.getText().toString();
                if (!AppUtils.isNullOrEmpty(inputString)) {
                    // Give a warning when the input exceeds the usual number
                    try {
                        final int inputInt = Integer.parseInt(inputString);
                        // The limits are loose: day above 31, month above 13 (13 allows the
                        // Ethiopic thirteenth month) and year above 20000. Typing "32" into the
                        // day field shows nothing after "3" and an error after "32".
                        if ((fromDateField == field && inputInt > 31) ||
                                (fromMonthField == field && inputInt > 13) ||
                                (fromYearField == field && inputInt > 20000)) {
                            MessageUtils.createSnackbar(contentView,
                                    getString(R.string.converter_invalid_input_values),
                                    MessageUtils.MessageStyle.ERROR).show();
                        }
                    } catch (Exception ignored) {
                        MessageUtils.createSnackbar(contentView,
                                getString(R.string.converter_invalid_input_values),
                                MessageUtils.MessageStyle.ERROR).show();
                    }
                }
            }
        });
    }

    /**
     * Builds the source date by starting from the current instant in that chronology and replacing
     * year, then month, then day, so the time of day is kept. Setting month before day matters:
     * from a current date of January 31, withMonthOfYear(2) clamps the day to February's last day,
     * then withDayOfMonth sets the typed day, and a day that month lacks throws
     * IllegalFieldValueException to the click handler. The target date is the same millisecond
     * instant read through the target chronology.
     */
    private void performConversion() {
        // Conversion Logic
        final int fromChronSel = fromChronologySpinner.getSelectedItemPosition();
        final int toChronSel = toChronologySpinner.getSelectedItemPosition();

        // Position 0 is Ethiopic, 1 is Gregorian, and any other position, including -1 when
        // nothing is selected, falls through to Islamic. Both spinners use the same mapping.
        final Chronology fromChronology = (fromChronSel == 0) ? EthiopicChronology.getInstance() :
                ((fromChronSel == 1) ? GregorianChronology.getInstance() : IslamicChronology.getInstance());

        final Chronology toChronology = (toChronSel == 0) ? EthiopicChronology.getInstance() :
                ((toChronSel == 1) ? GregorianChronology.getInstance() : IslamicChronology.getInstance());

        // Get the from date
        final BaseDateTime fromDate = new DateTime(fromChronology)
                .withYear(Integer.parseInt(fromYearField.getText().toString()))
                .withMonthOfYear(Integer.parseInt(fromMonthField.getText().toString()))
                .withDayOfMonth(Integer.parseInt(fromDateField.getText().toString()));

        // Convert the from date to the target chronology

        final DateTime toDate = new DateTime(fromDate.getMillis(), toChronology);

        // Show the result
        toYearView.setText("" + toDate.getYear());
        // Month and day are read from the same toDate as the year, so all three views describe one
        // instant.
        toMonthView.setText("" + toDate.getMonthOfYear());
        toDateView.setText("" + toDate.getDayOfMonth());

    }

    /**
     * True only when all three fields pass AppUtils.isNumeric. Any text that passes here but that
     * Integer.parseInt rejects ends in the NumberFormatException branch of the click handler.
     */
    private boolean areInputsNumeric() {
        boolean numeric = true;
        if (!AppUtils.isNumeric(fromYearField.getText().toString()) ||
                !AppUtils.isNumeric(fromMonthField.getText().toString()) ||
                !AppUtils.isNumeric(fromDateField.getText().toString())) {
            numeric = false;
        }
        return numeric;
    }

    // Navigate back after a short delay
    @Override
    public void onBackPressed() {
        // The Handler is created on the calling thread's looper, so the delayed exit runs 100 ms
        // later on that thread. Any exception from the exit is swallowed.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    exitWithTransition();
                } catch (Exception ignored) {
                }
            }
        }, 100);
    }

    private void exitWithTransition() {
        // overridePendingTransition applies to the transition started by the preceding finish, so
        // it must come after the super call.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

}
