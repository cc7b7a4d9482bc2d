package app.ui.callbacks;

import android.view.View;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.LoginActivity;
import net.obviren.gamestation.utils.Tools;

/**
 * Logs a failed login, shows the error text, hides the progress wheel and restores the login
 * button's enabled state and label so the user can try again.
 */
public class LoginErrorHandler implements c.a.d.q.a_2 {
    public final LoginActivity activity;

    public LoginErrorHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.d.u error) {
        Tools.logError(new Object() {}.getClass().getEnclosingClass().getName(), new Object() {}.getClass().getEnclosingMethod().getName(), Tools.getErrorMessage(error), java.util.Arrays.toString(error.getStackTrace()));
        Tools.showToast(LoginActivity.getInstance(), Tools.getErrorMessage(error));
        activity.progressWheel.setVisibility(View.GONE);
        activity.loginButton.setEnabled(true);
        activity.loginButton.setText(R.string.txt_login);
    }
}
