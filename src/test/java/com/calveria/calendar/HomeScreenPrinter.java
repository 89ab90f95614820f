/*
 * Builds a text picture of the home screen and prints it, without asserting anything. The launcher
 * activity is started with the launch intent, and the main looper runs before any view is read.
 * The printout gathers the action bar lines, the navigation row and the weekday header from
 * resources. The month page currently in the pager is then laid out by hand, so both of its lists
 * bind their rows, and the day grid and holiday list are read from those rows. A missing view,
 * fragment or view holder ends the run with an exception.
 */
package com.calveria.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: starts the app under Robolectric as Android does (the application
 * from the manifest, then its launcher activity) and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenPrinter {

    /**
     * Throws NullPointerException when the id is absent under root, and ClassCastException when
     * the view found is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void start() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass fails with ClassCastException unless the launcher class is an Activity; the
        // next line further requires an AppCompatActivity, because the support action bar is read
        // from it.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        AppCompatActivity home = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work posted during setup, so the pager has attached its current page before it is
        // looked up.
        ShadowLooper.idleMainLooper();
        View screenRoot = home.getWindow().getDecorView();

        StringBuilder screen = new StringBuilder("\n== ").append(app.getClass().getSimpleName()).append(" started ")
                .append(launcher.getSimpleName()).append('\n');
        screen.append(home.getSupportActionBar().getTitle()).append('\n').append(home.getSupportActionBar().getSubtitle()).append('\n');
        screen.append("< ").append(text(screenRoot, R.id.btnn_prev)).append("   ").append(text(screenRoot, R.id.txtv_current))
                .append("   ").append(text(screenRoot, R.id.btnn_next)).append(" >\n");
        // Each short weekday name gets a leading space and is left-aligned in 8 columns; a
        // three-letter name becomes one space, the name and four spaces.
        for (String day : home.getResources().getStringArray(R.array.ethio_week_name_short)) {
            screen.append(String.format("%-8s", " " + day));
        }
        ViewPager2 pager = home.findViewById(R.id.vpgr_displayed_month);
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which equals the
        // position unless getItemId is overridden; so page 3 is found under "f3".
        Fragment month = home.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
        View page = month.getView();
        // Measuring and laying out at a fixed 1080 by 4000 pixels gives both lists room to bind
        // every row; a row left unbound would make findViewHolderForAdapterPosition return null
        // below.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 4000);
        RecyclerView days = page.findViewById(R.id.grdv_displayed_month);
        for (int i = 0; i < days.getAdapter().getItemCount(); i++) {
            View cell = days.findViewHolderForAdapterPosition(i).itemView;
            // A background wins over the holiday mark, so a cell that has both shows "*", as the
            // legend printed after the grid reads.
            String mark = cell.getBackground() != null ? "*" : cell.findViewById(R.id.txtv_date_holiday_mark).getVisibility() == View.VISIBLE ? "!" : " ";
            // A line break starts every seventh cell; an Ethiopic "5", a Gregorian "14" and mark
            // "!" print as "  5/14! ".
            screen.append(i % 7 == 0 ? "\n" : "").append(String.format("%3s/%-2s%s ", text(cell, R.id.txtv_date_ethio_number), text(cell, R.id.txtv_date_greg_number), mark));
        }
        screen.append("\n(* today, ! holiday; small numbers: the other calendar's day)\n");
        RecyclerView holidays = page.findViewById(R.id.rcvw_holiday_list);
        // A hidden holiday list means the month has none, and the no-holiday text is printed in
        // its place.
        if (holidays.getVisibility() != View.VISIBLE) {
            screen.append(text(page, R.id.txtv_no_holiday)).append('\n');
        } else {
            for (int i = 0; i < holidays.getAdapter().getItemCount(); i++) {
                View row = holidays.findViewHolderForAdapterPosition(i).itemView;
                screen.append("- ").append(text(row, R.id.txtv_holi_holiday_name)).append(":").append(text(row, R.id.txtv_holiday_date_primary))
                        .append(" (").append(text(row, R.id.txtv_holiday_date_secondary)).append(")\n");
            }
        }
        System.out.println(screen);
    }
}
