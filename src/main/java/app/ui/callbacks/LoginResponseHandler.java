package app.ui.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.LoginActivity;
import net.obviren.gamestation.activities.MainActivity;

/**
 * Parses the plain-text login reply. Success stores the login name and restarts the app. Every
 * other reply shows a message and re-enables the login button with its default label.
 */
public class LoginResponseHandler implements c.a.d.q.b_2 {
    public final LoginActivity activity;
    public final String mobile;

    public LoginResponseHandler (LoginActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void a(Object response) {
        String result = (String) response;
        // The length check keeps substring from throwing on replies shorter than seven characters.
        // Any reply that starts with "Success" counts as a login.
        if (result.length() >= 7 && result.substring(0, 7).equals("Success")) {
            // Store username or mobile number.
            String UserLogin = mobile;
            // If user signed in with mobile number.
            if (result.length() > 8) {
                // Set signed in user mobile number.
                UserLogin = result.substring(8);
            }
            SharedPreferences mobilenumberPrefs = activity.getSharedPreferences("USER_LOGIN", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mobilenumberPrefs.edit();
            editor.putString("mobile", UserLogin);
            // commit writes synchronously, so the login name is saved before the app restarts
            // below.
            editor.commit();
            // Logged in message.
            Toast.makeText(LoginActivity.getInstance(), R.string.txt_success_login, Toast.LENGTH_LONG).show();

            if (activity.authHelper != null) {
                activity.authHelper.destroy();
            }
            // The static activity reference is reset to an empty WeakReference before the restart.
            LoginActivity.instance = new WeakReference<>(null);

            MainActivity.getInstance().restartApp();

        } else if (result.equals("EmailNotVerified")) {
            Snackbar.h(activity.loginLayout, R.string.tst_email_not_verify, Snackbar.LENGTH_LONG).l();
            activity.loginButton.setEnabled(true);
            activity.loginButton.setText(R.string.txt_login);
        } else if (result.equals("AlreadyDeletedError")) {
            Snackbar.h(activity.loginLayout, R.string.txt_your_account_has_been_deleted, Snackbar.LENGTH_LONG).l();
            activity.loginButton.setEnabled(true);
            activity.loginButton.setText(R.string.txt_login);
        } else if (result.equals("AccountBlocked")) {
            Snackbar.h(activity.loginLayout, R.string.tst_account_blocked, Snackbar.LENGTH_LONG).l();
            activity.loginButton.setEnabled(true);
            activity.loginButton.setText(R.string.txt_login);
        } else if (result.equals("UserWithOpenIdNotRegistered")) {
            Snackbar.h(activity.loginLayout, R.string.txt_openiduser_notregistered, Snackbar.LENGTH_LONG).l();
            activity.loginButton.setEnabled(true);
            activity.loginButton.setText(R.string.txt_login);
        } else if (result.equals("Failed")) {
            // Login Failed and passed failed error message.
            Snackbar.h(activity.loginLayout, R.string.txt_failed_login, Snackbar.LENGTH_LONG).l();
            activity.loginButton.setEnabled(true);
            activity.loginButton.setText(R.string.txt_login);
        } else {
            // Login Failed and passed other error message.
            Toast.makeText(LoginActivity.getInstance(), result, Toast.LENGTH_LONG).show();
            activity.loginButton.setEnabled(true);
            activity.loginButton.setText(R.string.txt_login);
        }

        // The progress wheel is hidden on every branch.
        activity.progressWheel.setVisibility(View.GONE);

    }
}
