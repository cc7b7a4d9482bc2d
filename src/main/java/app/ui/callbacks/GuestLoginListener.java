/*
 * Fills the registration form from a guest-account reply made of tab-separated fields, or shows a
 * failure snackbar.
 */
package app.ui.callbacks;

import android.view.View;

import com.android.volley.Response;

import com.google.android.material.snackbar.Snackbar;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.RegisterActivity;

public class GuestLoginListener implements Response.Listener {
    public final RegisterActivity activity;
    public GuestLoginListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        String responseForSuccess = (String) response;
        // Success needs a tab somewhere and a ! after the first character; e.g. "Ann\tLee!" splits
        // into two items and fills only first and last name, the second being "Lee!".
        if ( (responseForSuccess.indexOf("\t") >= 0) && (responseForSuccess.indexOf('!') > 0) ) {
            // Items beyond what arrived are checked one by one, so a short reply leaves the later
            // inputs as they were.
            String[] items = responseForSuccess.split("\t");
            activity.firstNameInput.setText(items[0]);
            if (items.length > 1) activity.lastNameInput.setText(items[1]);
            if (items.length > 2) activity.usernameInput.setText(items[2]);
            if (items.length > 3) activity.emailInput.setText(items[3]);
            if (items.length > 4) activity.passwordInput.setText(items[4]);
            if (items.length > 5) activity.referralInput.setText(items[5]);
            // The terms box is ticked on every successful reply, however many fields arrived.
            activity.termsCheckBox.setChecked(true);
        } else {
            Snackbar.make(activity.coordinatorLayout, R.string.txt_guest_faildl, Snackbar.LENGTH_LONG).l();
        }
        // Reached on both paths, so the wheel is hidden whether the reply was used or not.
        activity.progressWheel.setVisibility(View.GONE);
    }
}
