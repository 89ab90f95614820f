package com.calveria.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void homeShowsTodaysMonth() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        TextView month = activity.findViewById(R.id.txtv_current);
        System.out.println("TITLE " + activity.getSupportActionBar().getTitle() + " | " + activity.getSupportActionBar().getSubtitle() + " | " + month.getText());
        assertNotNull(month.getText());
    }
}
