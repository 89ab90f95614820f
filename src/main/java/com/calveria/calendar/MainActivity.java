package com.calveria.calendar;

import a1.x_2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import d1.c_2;

public class MainActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    BottomNavigationView navView = findViewById(R.id.nav_view);
    // Passing each menu ID as a set of Ids because each
    // menu should be considered as top level destinations.
    c_2 appBarConfiguration = new c_2.a_2(
        R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications)
                                          .a();
    a1.j_2 navController = x_2.b(this, R.id.nav_host_fragment_activity_main);
    // The layout must contain both nav_view and nav_host_fragment_activity_main. Both are looked
    // up by ID with no null check.
    d1.e_2.d(this, navController, appBarConfiguration);
    // Looks up nav_view again instead of reusing navView; both refer to the same view.
    d1.e_2.e((BottomNavigationView) findViewById(R.id.nav_view), navController);
  }
}
