/*
 * Runs the main calendar screen. The toolbar shows today's date in the Ethiopic calendar, with the
 * same day in Gregorian form below it. A ViewPager2 pages through months, and page 65 holds the
 * base month kept by the static MonthPagerAdapter helpers. showMonthForDate moves the base month
 * when a target falls outside the pager's pages, and pageChangeCallback re-centres the pager when
 * the user steps onto either end. onCreate builds the month views first, then the drawer, the
 * share buttons and the startup checks, and registers the preference listener last; onDestroy
 * removes that listener. Share clicks pass from ShareClickListener through dispatchShare into
 * handleShareClick.
 */
package com.calveria.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.calveria.calendar.service.CalendarWidgetDaily;
import com.calveria.calendar.service.CalendarWidgetMonthly;
import com.calveria.calendar.service.CalendarWidgetProvider;
import com.calveria.calendar.service.CalendarWidgetWeekly;
import com.calveria.calendar.widget.CalendarCallback;
import com.calveria.calendar.widget.ContactUsDialog;
import com.calveria.calendar.widget.DatePickerFragment;
import com.calveria.calendar.widget.EthiopianConverterDialog;
import com.calveria.calendar.widget.HolidayDialog;
import com.calveria.calendar.widget.MessageUtils;
import com.calveria.calendar.widget.OrthodoxDaysDialog;
import com.calveria.calendar.widget.WidgetSetupDialog;
import com.calveria.calendar.widget.YearPicker;

import app.calendar.ui.DateNameAdapter;
import app.calendar.ui.MonthPagerAdapter;

import settings.LocaleContextWrapper;
import settings.AppSettings;

import java.util.Date;
import java.util.Locale;

import app.calendar.AnalyticsLogger;
import app.calendar.AppStartupHelper;
import app.calendar.AppUtils;
import app.calendar.PackageUtils;
import app.calendar.ShareIntents;

import org.joda.time.DateTime;
import org.joda.time.chrono.EthiopicChronology;
import org.joda.time.chrono.GregorianChronology;

import listener.ShareClickListener;

public class HomeActivity extends AppCompatActivity
    implements NavigationView.OnNavigationItemSelectedListener {

  /**
   * Gregorian chronology for the secondary calendar: the toolbar subtitle, the month button labels
   * and the start date of the to-Ethiopian converter.
   */
  private static GregorianChronology secondaryChronology = GregorianChronology.getInstance();
  private CoordinatorLayout mainContent;
  private MonthPagerAdapter monthAdapter;
  private TextView currentMonthText;
  private DrawerLayout drawerLayout;
  /**
   * Kept in a field so that onDestroy can unregister the same instance that
   * registerPreferenceListener added.
   */
  SharedPreferences.OnSharedPreferenceChangeListener preferenceListener =
      (preferences, key) -> onPreferenceChanged(preferences, key);
  /**
   * Ethiopic instant taken once, when the class loads, including its time of day. Joda's
   * DateTime.equals matches only the same instant and chronology, so the today.equals checks below
   * are true only for this exact object's value.
   */
  static DateTime today = new org.joda.time.DateTime(EthiopicChronology.getInstance());
  private boolean backPressedOnce;
  private ViewPager2 monthPager;
  private Button nextButton, prevButton;
  private MenuItem orthodoxDaysItem;
  /**
   * Static, so it is shared by every instance; it is read in onCreate and replaced when the
   * secondary-locale preference changes.
   */
  private static Locale secondaryLocale;
  /**
   * Passed to both converter dialogs so a picked date comes back into handleDialogCallback.
   */
  private CalendarCallback dateDialogCallback =
      (dialog, year, month, day) ->
          handleDialogCallback(dialog, year, month, day);
  private SharedPreferences sharedPreferences;
  private String primaryLocaleCode;
  /**
   * Opens the year picker at the year of the month now on screen. The picked date goes to
   * showMonthForDate with -1, which makes it look up the page itself.
   */
  View.OnClickListener monthTitleClickListener = new View.OnClickListener() {
    private void scrollTo(DateTime calendarDate) {
      showMonthForDate(calendarDate, -1);
    }

    @Override
    public void onClick(View v) {
      AnalyticsLogger.logEvent(HomeActivity.this, "ActionCategoryOpenView",
          "YearView", "Open", "ActionCauseUser");
      DateTime selectedDate = MonthPagerAdapter.getMonthForPosition(
          monthPager.getCurrentItem());
      YearPicker.show(HomeActivity.this, selectedDate.getYear(),
          calendarDate -> scrollTo(calendarDate));
    }
  };
  /**
   * Steps one page back but never below page 1. For example, at page 2 it moves to 1, and at page
   * 1 it does nothing, so the button never lands on page 0.
   */
  View.OnClickListener prevMonthClickListener =
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          AnalyticsLogger.logEvent(HomeActivity.this, "ActionCategoryOpenView",
              "NavigateMonth", "ShowPrevMonth", "ActionCauseUser");
          int i = monthPager.getCurrentItem();
          if (i > 1) {
            monthPager.setCurrentItem(i - 1);
          }
        }
      };
  /**
   * Steps one page forward, up to page 130. A press at 130 is ignored.
   */
  View.OnClickListener nextMonthClickListener =
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          AnalyticsLogger.logEvent(HomeActivity.this, "ActionCategoryOpenView",
              "NavigateMonth", "ShowNextMonth", "ActionCauseUser");
          int i = monthPager.getCurrentItem();
          if (i < 130) {
            monthPager.setCurrentItem(i + 1);
          }
        }
      };
  /**
   * pageScrollStart remembers the previously selected page. pageScrollAnchor remembers the month
   * reached by the last single step or long jump, and it is the month used when the pager is
   * re-centred.
   */
  ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
    private int pageScrollStart = 0;
    DateTime pageScrollAnchor = today;

    @Override
    public void onPageSelected(int position) {
      DateTime calendarDate = MonthPagerAdapter.getMonthForPosition(position);
      // Reaching either end of the pager re-centres it around the last anchor month
      if ((pageScrollStart == 2 && position == 1) || (pageScrollStart == 129 && position == 130)) {
        // offset -1 targets page 64 and +1 targets page 66. Example: stepping from 3 to 2 anchors
        // the month of page 2, and stepping on to 1 makes that month the base and selects page 64,
        // which shows the month that page 1 showed. If the anchor equals today, showMonthForDate
        // selects page 65 instead.
        int offset = position <= 1 ? -1 : 1;
        showMonthForDate(pageScrollAnchor, offset + 65);
      } else if (pageScrollStart == position - 1 || pageScrollStart == position + 1 ||
          Math.abs(pageScrollStart - position) > 32) {
        pageScrollAnchor = calendarDate;
      }
      pageScrollStart = position;
      // Reads getCurrentItem rather than position, so the header follows the pager's final page
      // even if showMonthForDate just moved it.
      updateMonthHeader(monthPager.getCurrentItem());
    }
  };

  @Override
  protected void attachBaseContext(Context baseContext) {
    // Wraps the context in the primary locale only when the SDK level is above N, meaning API 25
    // and later. Older levels keep the context as given.
    Context enhancedContext =
        Build.VERSION_CODES.N < Build.VERSION.SDK_INT ?
            LocaleContextWrapper.wrap(baseContext,
                AppSettings.getPrimaryLocale())
            : baseContext;
    super.attachBaseContext(enhancedContext);
  }

  private void initPlaceholder() {
  }

  /**
   * Must run after setSupportActionBar, because it reads getSupportActionBar. Joda numbers
   * weekdays 1 (Monday) to 7 and Ethiopic months 1 to 13, hence the -1 indexes; the month-name
   * array needs 13 entries.
   */
  private void displayTodayOnAcBar() {
    boolean useGeezNumString = AppSettings.isGeezNumberShown();
    // The title is built as weekday, month name, day and year, followed by the era string. When
    // the Ge'ez-number setting is on, the day and year go through AppUtils.formatDigits.
    CharSequence title = "" +
        getResources().getStringArray(R.array.ethio_week_name_full)[today.getDayOfWeek() - 1] + ", " +
        getResources().getStringArray(R.array.ethio_month_name_full)[today.getMonthOfYear() - 1] + " " +
        (useGeezNumString ? AppUtils.formatDigits(today.getDayOfMonth()) : today.getDayOfMonth()) + "- " +
        (useGeezNumString ? AppUtils.formatDigits(today.getYear()) : today.getYear())
        + " " + getString(R.string.converter_ec);

    ActionBar bar = getSupportActionBar();

    bar.setTitle(title);

    String pattern = "EEEE, MMMM dd- yyyy";
    org.joda.time.format.DateTimeFormat.forPattern(pattern).withLocale(Locale.US);
    // Converts the same instant to Gregorian and formats it with the secondary locale. The weekday
    // and month names therefore follow that locale, not the primary one.
    String secondaryDate = today.withChronology(secondaryChronology)
        .toString(pattern, secondaryLocale);
    bar.setSubtitle(secondaryDate);
    Log.e("HomeActivity",
        "\ndisplayTodayOnAcBar: " + secondaryDate
            + "\nsecondaryChronology: " + secondaryChronology
            + "\nsecondaryLocale    : " + secondaryLocale);
  }

  private void bindMonthViews(View homeLayout) {
    // The buttons and title must be bound here, before updateMonthHeader(65) below writes labels
    // into them.
    prevButton = (Button) homeLayout.findViewById(R.id.btnn_prev);
    currentMonthText = (TextView) homeLayout.findViewById(R.id.txtv_current);
    nextButton = (Button) homeLayout.findViewById(R.id.btnn_next);

    prevButton.setOnClickListener(prevMonthClickListener);
    nextButton.setOnClickListener(nextMonthClickListener);
    currentMonthText.setOnClickListener(monthTitleClickListener);

    GridView dateNameGrid = (GridView) homeLayout.findViewById(R.id.grdv_date_name);
    dateNameGrid.setAdapter(new DateNameAdapter(this,
        getResources().getStringArray(R.array.ethio_week_name_short)));

    monthPager = (ViewPager2) homeLayout.findViewById(R.id.vpgr_displayed_month);
    // Keeps two pages on each side of the current page built, so a single step shows a month that
    // is already laid out.
    monthPager.setOffscreenPageLimit(2);
    setupMonthPager(today);
    updateMonthHeader(65);
  }


  private void setupNavigationDrawer() {
    drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

    // setSupportActionBar has to come before displayTodayOnAcBar and before the drawer toggle that
    // uses the toolbar.
    setSupportActionBar(toolbar);
    displayTodayOnAcBar();

    ActionBarDrawerToggle navDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
        R.string.menu_navigation_drawer_open, R.string.menu_navigation_drawer_close);

    this.drawerLayout.addDrawerListener(navDrawerToggle);
    // With the slide animation off, the toggle icon does not animate while the drawer moves;
    // syncState then matches the icon to the drawer's current state.
    navDrawerToggle.setDrawerSlideAnimationEnabled(false);
    navDrawerToggle.syncState();

    NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
    Menu navMenu = navigationView.getMenu();
    navigationView.setNavigationItemSelectedListener(this);

    // Kept in a field so onPreferenceChanged can show or hide it later without looking up the menu
    // again.
    orthodoxDaysItem = navMenu.findItem(R.id.nav_orthodox_days);
    orthodoxDaysItem.setVisible(AppSettings.isOrthodoxDayNameShown());

    // The widget setup entry is hidden whenever hasWidgets returns true for the daily, weekly and
    // monthly widget classes.
    navMenu.findItem(R.id.nav_set_widget)
        .setVisible(!CalendarWidgetProvider.hasWidgets(this,
            CalendarWidgetDaily.class,
            CalendarWidgetWeekly.class,
            CalendarWidgetMonthly.class));

  }

  private void setupMonthPager(DateTime todayDate) {
    // A new adapter is built around todayDate together with the month display setting.
    monthAdapter = new MonthPagerAdapter(this, todayDate, AppSettings.getMonthDisplaySetting());

    monthPager.setAdapter(monthAdapter);
    // This first jump to page 65 happens before the callback is registered, so it does not go
    // through the re-centring logic in onPageSelected.
    monthPager.setCurrentItem(65);
    monthPager.registerOnPageChangeCallback(pageChangeCallback);
    monthPager.setCurrentItem(65, false);
  }

  private void onPreferenceChanged(SharedPreferences prefs, String key) {
    // Android reports a null key when preferences are cleared, and there is nothing to refresh for
    // it.
    if (key == null) {
      return;
    }

    if (key.equals("pref_key_geez_number_shown") ||
        key.equals(
            "pref_key_primary_locale") ||
        key.equals(
            "pref_key_secondary_locale")) {
      Log.e("TAG", ":::::>>>>>>:::::: " + key + ">>>>");
      if (key.equals("pref_key_primary_locale")) {
        primaryLocaleCode = AppSettings.getPrimaryLocale();
        // The new primary locale is applied through AppStartupHelper. The wrapped base context
        // from attachBaseContext is only built when the activity is created.
        AppStartupHelper.applyLocale(primaryLocaleCode, this);
      } else if (key.equals("pref_key_secondary_locale")) {
        // Only the static field changes here. The subtitle and month buttons pick up the new
        // locale the next time they are rendered.
        secondaryLocale = AppSettings.getSecondaryLocale();
      } else if (key.equals("pref_key_geez_number_shown")) {
        displayTodayOnAcBar();
      }
    } else if (key.equals("pref_key_orthodox_day_name_shown")) {
      // orthodoxDaysItem was stored by setupNavigationDrawer. That has already run, because this
      // listener is registered at the end of onCreate.
      orthodoxDaysItem.setVisible(AppSettings.isOrthodoxDayNameShown());
    }
  }

  private static void handleDialogCallback(
      DialogFragment dialog, int year,
      int month, int dayOfMonth) {
  }

  /**
   * Posted 2000 ms after the first back press, so exiting needs a second press within two seconds.
   */
  private void resetBackPressed() {
    backPressedOnce = false;
  }

  private void navigateToDate(DateTime calendarDate) {
    showMonthForDate(calendarDate, -1);
  }

  public void goToToday() {
    // A snackbar is shown only when page 65 is selected and the base month is today. In every
    // other case showMonthForDate's first branch resets the base month to today and selects page
    // 65.
    if (monthPager.getCurrentItem() == 65 &&
        today.equals(MonthPagerAdapter.getBaseMonth())) {
      MessageUtils.createSnackbar(mainContent,
              getString(R.string.info_month_already_opened),
              MessageUtils.MessageStyle.DEFAULT)
          .show();
    } else {
      showMonthForDate(today, -1);
    }
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    int id = item.getItemId();
    // Each branch opens one screen or dialog. Most branches also log an analytics event first. The
    // drawer is closed afterwards in every case, and true marks the item as handled.
    if (id == R.id.nav_to_greg) {
      AnalyticsLogger.logEvent(this, "ActionCategoryOpenView",
          "DateConverter", "ToGregorian", "ActionCauseUser");
      // Starts the to-Gregorian picker on today's Ethiopic year, month (1-based) and day.
      DialogFragment datePicker = DatePickerFragment.newInstance(dateDialogCallback,
          today.getYear(),
          today.getMonthOfYear(),
          today.getDayOfMonth(), true);
      datePicker.show(getSupportFragmentManager(), "HomeActivity");
    } else if (id == R.id.nav_to_ethio) {
      AnalyticsLogger.logEvent(this, "ActionCategoryOpenView",
          "DateConverter", "ToEthiopian", "ActionCauseUser");
      // Starts the to-Ethiopian dialog on the current Gregorian date, created fresh rather than
      // taken from today.
      DateTime baseDate = new org.joda.time.DateTime(secondaryChronology);
      DialogFragment dialog =
          EthiopianConverterDialog.newInstance( dateDialogCallback,
              baseDate.getYear(), baseDate.getMonthOfYear(),
              baseDate.getDayOfMonth(), true);
      dialog.show(getSupportFragmentManager(), "HomeActivity");
    } else if (id == R.id.nav_to_other) {
      AnalyticsLogger.logEvent(this, "ActionCategoryOpenView",
          "DateConverter", "Other", "ActionCauseUser");
      openDateConverter();
    } else if (id == R.id.nav_today_alarms) {
      AnalyticsLogger.logEvent(this, "ActionCategoryOpenView",
          "Alarm", "AlarmList", "ActionCauseUser");
      openAlarmList();
    } else if (id == R.id.nav_setting) {
      AnalyticsLogger.logEvent(this, "ActionCategoryOpenView",
          "Settings", "Unknown", "ActionCauseUser");
      openSettings();
    } else if (id == R.id.nav_holidays) {
      HolidayDialog.show(this);
    } else if (id == R.id.nav_year_view) {
      AnalyticsLogger.logEvent(this, "ActionCategoryOpenView",
          "YearView", "Open", "ActionCauseUser");
      YearPicker.show(this, today.getYear(),
          calendarDate -> navigateToDate(calendarDate));
    } else if (id == R.id.nav_orthodox_days) {
      AnalyticsLogger.logEvent(this, "ActionCategoryOpenView",
          "OrthodoxDays", "Open", "ActionCauseUser");
      OrthodoxDaysDialog.show(this);
    } else if (id == R.id.nav_contact_us) {
      MessageUtils.createToast( this,
              getString(R.string.app_contact_us_for_app_dvt),
              MessageUtils.MessageStyle.INFO)
          .show();
      // After the toast, ContactUsDialog is shown with the analytics and remote-config instances.
      initAnalyticsConfig(this);
    } else if (id == R.id.nav_rate) {
      ShareIntents.rateApp(this, getString(
          R.string.app_share_info_give_us_five_star));
    } else if (id == R.id.nav_privacy) {
      ShareIntents.openUrl(this, "https://policy.example/privacy");
    } else if (id == R.id.nav_set_widget) {
      WidgetSetupDialog.show(this);
    }
    drawerLayout.closeDrawer(GravityCompat.START);
    return true;
  }

  @Override
  public void onBackPressed() {
    // Back press is handled in priority order: close the open drawer, then return to page 65, then
    // exit on a second press. Page 65 shows the current base month, which is today only if no
    // rebase has happened since.
    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
      drawerLayout.closeDrawer(GravityCompat.START);
    } else if (monthPager.getCurrentItem() != 65) {
      monthPager.setCurrentItem(65);
    } else if (backPressedOnce) {
      finish();
      super.onBackPressed();
    } else {
      backPressedOnce = true;
      Toast.makeText(this, getString(R.string.info_click_again_to_exit), Toast.LENGTH_SHORT)
          .show();
      // new Handler() binds to the current thread's looper, which is the main thread here, so the
      // reset runs on the UI thread.
      new Handler().postDelayed(() -> resetBackPressed(), 2000);
    }
  }

  private void showMonthForDate(DateTime month, int position) {
    // Moving to today always rebases to today and selects page 65, whatever position was passed.
    if (today.equals(month)) {
      MonthPagerAdapter.setBaseMonth(month);
      monthPager.setCurrentItem(65);
    } else if (position >= 0) {
      MonthPagerAdapter.setBaseMonth(month);
      monthPager.setCurrentItem(today.equals(month) ? 65 : position);
    } else {
      // With -1, the page is looked up relative to the current base month. Anything outside pages
      // 1 to 130 triggers a rebase.
      position = MonthPagerAdapter.getPositionOf(month);
      if (position <= 0 || position >= 131) {
        // Out of range: rebase three months earlier so page 68 shows the requested month
        MonthPagerAdapter.setBaseMonth(month.minusMonths(3));
        position = 68;
      }
      monthPager.setCurrentItem(position);
    }
  }

  /**
   * Month names are indexed by getMonthOfYear() - 1, so it must be 1-based. The button labels use
   * secondaryChronology and secondaryLocale and are upper-cased.
   */
  private void updateMonthHeader(int index) {
    DateTime shownMonth = MonthPagerAdapter.getMonthForPosition(index);
    String month =
        getResources().getStringArray(R.array.ethio_month_name_full)[shownMonth.getMonthOfYear() - 1];
    boolean useGeezNumString = AppSettings.isGeezNumberShown();
    currentMonthText.setText(
        "" + month + " " + (useGeezNumString ? AppUtils.formatDigits(shownMonth.getYear())
            : shownMonth.getYear()));

    // The previous button gets the Gregorian month of the shown instant. The next button gets the
    // Gregorian month one Ethiopic month later. Since Ethiopic months straddle Gregorian ones, the
    // two labels usually differ.
    String previousMonth = shownMonth.withChronology(secondaryChronology)
        .toString("MMM", secondaryLocale).toUpperCase();
    String nextMonth = shownMonth.plusMonths(1)
        .withChronology(secondaryChronology)
        .toString("MMM", secondaryLocale).toUpperCase();
    prevButton.setText(previousMonth);
    nextButton.setText(nextMonth);
  }


  private void openAlarmList() {
    Intent intent = new Intent(this, AlarmListActivity.class);
    // CLEAR_TOP closes any activities above an existing AlarmListActivity in the task instead of
    // stacking a second copy on top.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    // Replaces the default transition with the slide animations. The same pair is used when
    // opening the converter and the settings.
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
  }

  private void openDateConverter() {
    Intent intent = new Intent(this, DateConverterActivity.class);
    startActivity(intent);
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
  }

  private void openSettings() {
    // AppSettings is notified before the settings screen starts.
    AppSettings.onOpenSettings();
    Intent intent = new Intent(this, SettingActivity.class);
    startActivity(intent);
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
  }

  private void setupShareButtons() {
    View facebookButton = findViewById(R.id.txtv_share_facebook);
    View telegramButton = findViewById(R.id.txtv_share_telegram);
    View whatsAppButton = findViewById(R.id.txtv_share_whats_app);
    View viberButton = findViewById(R.id.txtv_share_viber);
    View emailButton = findViewById(R.id.txtv_share_email);
    View smsButton = findViewById(R.id.txtv_share_sms);
    View otherButton = findViewById(R.id.imgv_share_other);
    // A single listener serves all seven share views; handleShareClick tells them apart by
    // comparing view identity.
    ShareClickListener clickListener = new ShareClickListener(this,
        this, telegramButton,
        whatsAppButton, viberButton, emailButton,
        smsButton, facebookButton, otherButton);

    smsButton.setOnClickListener(clickListener);
    otherButton.setOnClickListener(clickListener);
    telegramButton.setOnClickListener(clickListener);
    facebookButton.setOnClickListener(clickListener);

    // The first extra share button is shown only when one of three specific app packages is
    // installed.
    if (PackageUtils.isInstalled("org.thunderdog.challegram") ||
        PackageUtils.isInstalled("org.telegram.messenger") ||
        PackageUtils.isInstalled("org.telegram.plus")) {
      telegramButton.setVisibility(View.VISIBLE);
      telegramButton.setOnClickListener(clickListener);
    }
    // Of the remaining three buttons, only one becomes visible: the first of the two checked
    // messaging packages that is installed, or the email button when neither is.
    if (PackageUtils.isInstalled("com.whatsapp")) {
      whatsAppButton.setVisibility(View.VISIBLE);
      whatsAppButton.setOnClickListener(clickListener);
    } else if (PackageUtils.isInstalled("com.viber.voip")) {
      viberButton.setVisibility(View.VISIBLE);
      viberButton.setOnClickListener(clickListener);
    } else {
      emailButton.setVisibility(View.VISIBLE);
      emailButton.setOnClickListener(clickListener);
    }
  }

  private void registerPreferenceListener() {
    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    // Registered on the default preferences, and removed again in onDestroy.
    sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceListener);
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
    intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
  }

  private static void initAnalyticsConfig(Activity activity) {
    // Hands the Firebase Analytics and Remote Config singletons to ContactUsDialog.
    ContactUsDialog.show(FirebaseAnalytics.getInstance(activity),
        FirebaseRemoteConfig.getInstance(), activity);
  }

  private void runStartupChecks(Activity activity) {
    // Uses today, the instant captured at class load, as the current time.
    long now = today.getMillis();
    long lastPromptTime = AppSettings.getLastPromptTime();
    int launchCount = AppSettings.getLaunchCount();
    // The first launch gets its own handler, and launches before the 90th go to handleLaunch.
    // After that, the count is reset once more than a week has passed since the last prompt:
    // 1000*60*60*24*7 is 604,800,000 ms, which fits in an int. Startup tasks and the analytics
    // flush run on every launch.
    if (AppSettings.isFirstLaunch()) {
      AppStartupHelper.handleFirstLaunch(this);
    } else if (launchCount < 90) {
      AppStartupHelper.handleLaunch(launchCount, this);
    } else if (now - lastPromptTime > 1000 * 60 * 60 * 24 * 7) {
      AppSettings.resetLaunchCount();
    }
    AppStartupHelper.runStartupTasks(activity);
    AnalyticsLogger.flush();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Both locales are read before any view is built, because bindMonthViews and the toolbar
    // subtitle format dates with secondaryLocale.
    primaryLocaleCode = AppSettings.getPrimaryLocale();
    secondaryLocale = AppSettings.getSecondaryLocale();
    Log.e("HomeActivity", ">>>onCreate:  LocaleIssue >>>>>>>>>" +
        "\n>> Country:  " + secondaryLocale.getCountry() +
        "\n>> DisplayLanguage:: " + secondaryLocale.getDisplayLanguage() +
        "\n>> secondaryLocale:: " + secondaryLocale);
    setContentView(R.layout.activity_home);
    View homeLayout = findViewById(R.id.lnrl_main_container);
    mainContent = (CoordinatorLayout) findViewById(R.id.cool_main_content);
    bindMonthViews(homeLayout);
    setupNavigationDrawer();
    setupShareButtons();
    initPlaceholder();
    runStartupChecks(this);
    // Registered last, so no preference change can reach onPreferenceChanged before
    // orthodoxDaysItem exists.
    registerPreferenceListener();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_home, menu);
    return true;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stores the exit time in milliseconds since the epoch.
    AppSettings.setLastExitTime((new Date()).getTime());
    sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    //noinspection SimplifiableIfStatement
    if (id == R.id.action_today) {
      goToToday();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Static entry point that forwards a share click to the given activity's private handler.
   */
  public static void dispatchShare(HomeActivity mActivity,
                                   HomeActivity mContext,
                                   View telegramButton,
                                   View whatsAppButton, View viberButton,
                                   View emailButton, View smsButton,
                                   View facebookButton, View otherButton,
                                   View clickedView) {
    mActivity.handleShareClick(mContext, telegramButton,
        whatsAppButton, viberButton, emailButton, smsButton,
        facebookButton, otherButton, clickedView);
  }

  private void handleShareClick(HomeActivity mContext, View telegramButton,
                                View whatsAppButton, View viberButton, View emailButton,
                                View smsButton, View facebookButton,
                                View otherButton, View clickedView) {
    // Closes the drawer and shows a toast before dispatching on the clicked view.
    drawerLayout.closeDrawer(GravityCompat.START);
    MessageUtils.createToast(mContext,
            "\nYou are awesome\n✌(-‿-)✌\n",
            MessageUtils.MessageStyle.INFO_CENTER).show();
    String shareTextFormat = ShareIntents.SHARE_TEXT;
    String packageName;
    if (clickedView == telegramButton) {
      AnalyticsLogger.logEvent(this,
          "ActionCategorySocial", "Share",
          "Telegram", "ActionCauseUser");
      packageName = "org.thunderdog.challegram";
      // Falls back to the second Telegram package when the first is not installed, then to the
      // third one checked in setupShareButtons.
      if (!PackageUtils.isInstalled(packageName)) {
        packageName = "org.telegram.messenger";
      }
      if (!PackageUtils.isInstalled(packageName)) {
        packageName = "org.telegram.plus";
      }
      ShareIntents.shareViaApp(mContext, packageName, shareTextFormat);
    } else if (clickedView == whatsAppButton) {
      AnalyticsLogger.logEvent(this,
          "ActionCategorySocial", "Share",
          "WhatsApp", "ActionCauseUser");
      packageName = "com.whatsapp";
      ShareIntents.shareViaApp(mContext, packageName, shareTextFormat);
    } else if (clickedView == viberButton) {
      AnalyticsLogger.logEvent(this,
          "ActionCategorySocial", "Share",
          "Viber", "ActionCauseUser");
      packageName = "com.viber.voip";
      ShareIntents.shareViaApp(mContext, packageName, shareTextFormat);
    } else if (clickedView == emailButton) {
      AnalyticsLogger.logEvent(this,
          "ActionCategorySocial", "Share",
          "Email", "ActionCauseUser");
      // The email branch shows the contact toast before opening the email share.
      MessageUtils.createToast(mContext, getString(R.string.app_contact_us_for_app_dvt),
              MessageUtils.MessageStyle.INFO)
          .show();
      ShareIntents.shareViaEmail(mContext, shareTextFormat);
    } else if (clickedView == smsButton) {
      AnalyticsLogger.logEvent(this,
          "ActionCategorySocial", "Share",
          "SMS", "ActionCauseUser");
      // SMS sends ShareIntents.SMS_TEXT; every other branch except the social-network dialog
      // branch shares SHARE_TEXT.
      ShareIntents.shareViaSms(mContext, ShareIntents.SMS_TEXT);
    } else if (clickedView == facebookButton) {
      AnalyticsLogger.logEvent(this,
          "ActionCategorySocial", "Share",
          "Facebook", "ActionCauseUser");
      // The social-network SDK is initialised before its ShareDialog is built from the same
      // context.
      com.facebook.FacebookSdk.sdkInitialize(mContext);
      ShareIntents.shareViaFacebook(new com.facebook.share.widget.ShareDialog(mContext), mContext);
    } else if (clickedView == otherButton) {
      AnalyticsLogger.logEvent(this,
          "ActionCategorySocial", "Share",
          "Other", "ActionCauseUser");
      ShareIntents.shareViaOther(mContext, shareTextFormat);
    }
  }
}
