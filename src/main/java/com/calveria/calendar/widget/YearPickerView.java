/*
 * A scrolling list with one row per year from the controller's minimum to its maximum, where the
 * row position is the year minus the minimum. The controller's selected year gets a circular
 * indicator and is scrolled near the vertical middle. The view registers itself as a date
 * listener, so every change rebinds the rows and recentres the list. A tap moves the indicator and
 * reports the year back through onYearSelected.
 */
package com.calveria.calendar.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calveria.calendar.R;

import java.util.ArrayList;
import java.util.List;

public class YearPickerView extends ListView implements AdapterView.OnItemClickListener, OnDateChangedListener {

    private final DatePickerController controller;

    private YearAdapter adapter;
    private final int animatorHeight;
    private final int yearLabelHeight;
    private TextViewWithCircularIndicator selectedView;

    /**
     * Rows are recycled, so every bind resets the indicator and records the row that shows the
     * selected year.
     */
    private class YearAdapter extends ArrayAdapter<String> {

        public YearAdapter(Context context, int resource, List<String> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextViewWithCircularIndicator v = (TextViewWithCircularIndicator) super.getView(position, convertView,
                    parent);
            v.requestLayout();

            // The row's text is the number written by populateYears, so parsing it returns the
            // year the row stands for.
            int year = parseYear(v);
            boolean selected = controller.getSelectedDate().getYear() == year;
            v.setIndicatorVisible(selected);

            if (selected) {
                selectedView = v;
            }

            return v;
        }

    }

    public YearPickerView(Context context, DatePickerController controller) {
        super(context);
        this.controller = controller;

        // The view registers before the list is filled, so it receives every later change to the
        // selection.
        controller.registerListener(this);

        ViewGroup.LayoutParams frame = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(frame);
        Resources res = context.getResources();
        animatorHeight = res.getDimensionPixelOffset(R.dimen.date_picker_view_animator_height);
        yearLabelHeight = res.getDimensionPixelOffset(R.dimen.year_label_height);
        setVerticalFadingEdgeEnabled(true);
        // The fade covers a third of a row's height at the top and bottom edges.
        setFadingEdgeLength(yearLabelHeight / 3);
        populateYears(context);
        setOnItemClickListener(this);
        setSelector(new StateListDrawable());
        setDividerHeight(0);
        // Scrolls to the initial selection once the adapter exists.
        onDateChanged();
    }

    private void populateYears(Context context) {
        List<String> years = new ArrayList<>();

        // Both ends are inclusive, so a range of 1916 to 2116 gives 201 rows.
        for (int year = controller.getMinYear(); year <= controller.getMaxYear(); year++) {
            years.add(String.format("%d", year));
        }
        adapter = new YearAdapter(context, R.layout.date_picker_year_label_text_view, years);
        setAdapter(adapter);
    }

    private static int parseYear(TextView textView) {
        CharSequence yearText = textView.getText();
        return Integer.valueOf(yearText.toString());
    }

    @Override
    public void onDateChanged() {
        adapter.notifyDataSetChanged();

        // For example, with a minimum of 1916 and a selected year of 2016, the target row is at
        // position 100.
        scrollToYear(controller.getSelectedDate().getYear() - controller.getMinYear());
    }

    public void scrollToYear(int position) {
        // The offset puts the row's centre at the animator's centre. For example, a height of 300
        // px and a label of 60 px give 150 - 30 = 120 px from the top.
        scrollToOffset(position, (animatorHeight / 2) - (yearLabelHeight / 2));
    }

    public void scrollToOffset(final int position, final int offset) {
        // Posted so that it runs after pending layout work, and posts run in the order they were
        // made, so a later scrollToOffset replaces an earlier one.
        post(new Runnable() {
            @Override
            public void run() {
                setSelectionFromTop(position, offset);
                requestLayout();
            }
        });
    }

    public int getFirstPositionOffset() {
        // Returns the first visible row's top in pixels, or 0 when no rows are laid out. This
        // value is saved together with getFirstVisiblePosition and passed back to scrollToOffset
        // when the state is restored.
        final View firstChild = getChildAt(0);
        if (firstChild == null) {
            return 0;
        }
        return firstChild.getTop();
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int pos, long id) {
        controller.vibrate();

        TextViewWithCircularIndicator clickedView = (TextViewWithCircularIndicator) view;
        if (clickedView != null) {
            // The indicator moves at once, before the controller updates, so the tap shows
            // immediately.
            if (clickedView != selectedView) {
                if (selectedView != null) {
                    selectedView.setIndicatorVisible(false);
                    selectedView.requestLayout();
                }

                clickedView.setIndicatorVisible(true);
                clickedView.requestLayout();
                YearPickerView.this.selectedView = clickedView;
            }
            // The controller updates the selection, calls back onDateChanged to rebind and
            // recentre this list, and switches to the day view.
            YearPickerView.this.controller.onYearSelected(parseYear(clickedView));
            adapter.notifyDataSetChanged();
        }
    }

}
