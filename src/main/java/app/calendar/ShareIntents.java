/*
 * Builds and starts the intents that share the app's link, open its store page, and open web pages
 * and profiles. Text shares use one ACTION_SEND text/plain intent, pinned to a single package or
 * shown in a chooser. Email and SMS use ACTION_SENDTO with a mailto: or smsto: URI, so only apps
 * for those schemes answer. Plain links go through openView, an ACTION_VIEW intent that the system
 * routes to an app that can show it.
 */
package app.calendar;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.calveria.calendar.R;
import com.calveria.calendar.WebViewActivity;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

/**
 * The intents that share the app, open its store page and reach the developers.
 */
public abstract class ShareIntents {
    public static final String APP_URL = "https://play.google.com/store/apps/details?id=com.calveria.calendar";
    public static final String SHARE_TEXT = "Ethiopian Calendar: the Ethiopian date, holidays and alarms on your phone. " + APP_URL;
    public static final String SMS_TEXT = "Try the Ethiopian Calendar app: " + APP_URL;

    private static Intent sendText(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    public static void shareViaApp(Context context, String packageName, String text) {
        // setPackage limits delivery to that one app. If that app is absent, startActivity throws
        // ActivityNotFoundException, and nothing here catches it.
        context.startActivity(sendText(text).setPackage(packageName));
    }

    public static void shareViaOther(Context context, String text) {
        // The chooser lists every app that takes plain text and uses the app name as its title.
        context.startActivity(Intent.createChooser(sendText(text), context.getString(R.string.app_name)));
    }

    public static void shareViaEmail(Context context, String text) {
        // A bare "mailto:" leaves the recipient for the user to fill in; the subject is the app
        // name.
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                .putExtra(Intent.EXTRA_TEXT, text));
    }

    public static void shareViaSms(Context context, String text) {
        // "sms_body" is the extra SMS apps read as the message's prefilled text.
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text));
    }

    public static void shareViaFacebook(ShareDialog dialog, Context context) {
        // Only the store link is shared; neither the share text nor the context is used.
        dialog.show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(APP_URL)).build());
    }

    public static void sendEmail(Activity activity, String subject, String body, String address) {
        // The address is added to the mailto: URI as given, so it becomes the prefilled recipient.
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body));
    }

    /** Shows the message, then opens the app's page in the store app, or on the web without one. */
    public static void rateApp(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        try {
            // getPackageName makes the market URI follow the installed package, while the web
            // fallback uses the fixed id in APP_URL.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            openView(activity, APP_URL);
        }
    }

    /** Opens the page inside the app, in WebViewActivity. */
    public static void openUrl(Context context, String url) {
        // The page opens with the app name as its "TITLE" extra and the address as its "URL"
        // extra.
        context.startActivity(new Intent(context, WebViewActivity.class)
                .putExtra("TITLE", context.getString(R.string.app_name))
                .putExtra("URL", url));
    }

    public static void openFacebookProfile(Activity activity, String profileId) {
        // The id is joined to the URL path as given, with no encoding.
        openView(activity, "https://www.facebook.com/" + profileId);
    }

    public static void openLinkedInProfile(Activity activity, String profileId) {
        openView(activity, "https://www.linkedin.com/in/" + profileId);
    }

    public static void openTelegramPage(Activity activity, String pageId) {
        openView(activity, "https://t.me/" + pageId);
    }

    private static void openView(Context context, String url) {
        // Any ActivityNotFoundException from here reaches the caller, except in rateApp.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
