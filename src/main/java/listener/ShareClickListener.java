/*
 * One listener can be set on all the share buttons. It keeps a reference to each of them and, on a
 * click, passes them together with the clicked view to the static HomeActivity.dispatchShare. That
 * call receives everything it works with as arguments.
 */
package listener;

import android.view.View;

import com.calveria.calendar.HomeActivity;

/**
 * Click listener of the home screen's share buttons: hands the tapped button to
 * HomeActivity.dispatchShare together with all the buttons it tells apart.
 */
public class ShareClickListener implements View.OnClickListener {
    private final HomeActivity activity;
    private final HomeActivity context;
    private final View telegramButton, whatsAppButton, viberButton, emailButton, smsButton, facebookButton, otherButton;

    public ShareClickListener(HomeActivity activity, HomeActivity context, View telegramButton,
                              View whatsAppButton, View viberButton, View emailButton,
                              View smsButton, View facebookButton, View otherButton) {
        this.activity = activity;
        this.context = context;
        this.telegramButton = telegramButton;
        this.whatsAppButton = whatsAppButton;
        this.viberButton = viberButton;
        this.emailButton = emailButton;
        this.smsButton = smsButton;
        this.facebookButton = facebookButton;
        this.otherButton = otherButton;
    }

    @Override
    public void onClick(View clickedView) {
        // The clicked view is passed last, after the seven buttons, which keep the order the
        // constructor took them in.
        HomeActivity.dispatchShare(activity, context, telegramButton, whatsAppButton, viberButton,
                emailButton, smsButton, facebookButton, otherButton, clickedView);
    }
}
