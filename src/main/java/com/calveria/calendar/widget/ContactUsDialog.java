/*
 * Builds and shows a bottom sheet of contact options as soon as it is constructed, and keeps no
 * state after showing it. show creates the instance, and the constructor inflates the layout,
 * attaches the click handlers, fills the about and legal texts from bundled HTML assets, and shows
 * the dialog. Each contact icon logs an analytics event through AnalyticsLogger and then hands off
 * to ShareIntents. The social handlers pass ShareIntents a profile or page ID read from
 * FirebaseRemoteConfig at the moment of the click.
 */
package com.calveria.calendar.widget;

import android.app.Activity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.calveria.calendar.R;

import java.io.IOException;

import app.calendar.AnalyticsLogger;
import app.calendar.AssetTextReader;
import app.calendar.ShareIntents;

public class ContactUsDialog {

    /**
     * The constructor does all the work, so the new instance is not kept and calling show twice
     * opens two sheets.
     */
    public static void show(FirebaseAnalytics firebaseAnalytics, FirebaseRemoteConfig firebaseRemoteConfig, Activity activity) {
        new ContactUsDialog(firebaseAnalytics, firebaseRemoteConfig, activity);
    }

    private void bindClickListeners(final FirebaseAnalytics firebaseAnalytics,
                                    final FirebaseRemoteConfig firebaseRemoteConfig,
                                    final Activity activity, View rootView) {
        // Each ID must exist in dialog_contact_us. If one is missing, findViewById returns null
        // and the setOnClickListener call throws while the dialog is being built.
        View gmail = rootView.findViewById(R.id.imgc_gmail);
        gmail.setOnClickListener(v -> openGmail(activity, v));

        View facebook = rootView.findViewById(R.id.imgc_facebook);
        facebook.setOnClickListener(v -> openFacebook(activity, firebaseRemoteConfig, v));

        View linkedin = rootView.findViewById(R.id.imgc_linkedin);
        linkedin.setOnClickListener(v -> openLinkedIn(activity, firebaseRemoteConfig, v));

        View telegram = rootView.findViewById(R.id.imgc_telegram);
        telegram.setOnClickListener(v -> openTelegram(activity, firebaseRemoteConfig, v));
    }

    private static void openGmail(Activity activity, View v) {
        AnalyticsLogger.logEvent(activity, "ActionCategorySocial", "ContactUs", "Email", "ActionCauseUser");
        // The subject is fixed here, and the body is an empty string.
        ShareIntents.sendEmail(activity, "Ethiopian Calendar App", "", "contact@mail.example");
    }

    private static void openFacebook(Activity activity, FirebaseRemoteConfig firebaseRemoteConfig, View v) {
        AnalyticsLogger.logEvent(activity, "ActionCategorySocial", "ContactUs", "Facebook", "ActionCauseUser");
        // The ID is read when the icon is clicked, so it reflects whatever remote config values
        // are active at that time rather than those active when the sheet opened.
        ShareIntents.openFacebookProfile(activity, firebaseRemoteConfig.getString("facebook_developer_profile_id"));
    }

    private static void openLinkedIn(Activity activity, FirebaseRemoteConfig firebaseRemoteConfig, View v) {
        AnalyticsLogger.logEvent(activity, "ActionCategorySocial", "ContactUs", "LinkedIn", "ActionCauseUser");
        ShareIntents.openLinkedInProfile(activity, firebaseRemoteConfig.getString("linked_in_profile_id"));
    }

    private static void openTelegram(Activity activity, FirebaseRemoteConfig firebaseRemoteConfig, View v) {
        AnalyticsLogger.logEvent(activity, "ActionCategorySocial", "ContactUs", "Telegram", "ActionCauseUser");
        ShareIntents.openTelegramPage(activity, firebaseRemoteConfig.getString("telegram_page_id"));
    }

    private ContactUsDialog(final FirebaseAnalytics firebaseAnalytics,
                            final FirebaseRemoteConfig firebaseRemoteConfig, Activity activity) {
        // The sheet is tied to the activity's window, so the activity must still be alive when
        // show is called.
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_contact_us, null);
        TextView aboutTextView = rootView.findViewById(R.id.txtv_message);
        TextView legalTextView = rootView.findViewById(R.id.txtv_legal_notice);
        TextView appVersion = rootView.findViewById(R.id.txtv_app_version);

        // The listeners are bound before the asset reading, so the icons still work if that
        // reading fails.
        bindClickListeners(firebaseAnalytics, firebaseRemoteConfig, activity, rootView);

        // Both assets are read before any view is touched. If either open or read throws
        // IOException, the catch only prints the trace, so both texts keep their layout defaults,
        // the version line is not set, and the dialog is still shown.
        try {
            String aboutText = AssetTextReader.readText(activity.getAssets().open("html" + "/" + "about_us" + ".html"));
            String legalNoticeText = AssetTextReader.readText(activity.getAssets().open("html" + "/" + "legal_notice" + ".html"));
            aboutTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            aboutTextView.setText(Html.fromHtml(aboutText));
            // Only the about text gets LinkMovementMethod, so links in it respond to taps while
            // links in the legal notice are shown but do not respond.
            aboutTextView.setMovementMethod(LinkMovementMethod.getInstance());
            legalTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            legalTextView.setText(Html.fromHtml(legalNoticeText));

            appVersion.setText("\nVersion: 2.8.0.90\nBuildTime: 2024-08-07 15:18:30 GC");
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // The content is set once everything inside rootView is filled in, and the sheet is shown
        // immediately.
        dialog.setContentView(rootView);
        dialog.show();
    }

}
