package app.ui.callbacks;

import android.view.View;

import java.util.Arrays;

import net.obviren.gamestation.activities.RegisterActivity;
import net.obviren.gamestation.utils.Tools;

/**
 * Logs a registration error with its stack trace and reports it.
 */
public class RegisterErrorHandler implements c.a.d.q.a_2 {
    public final RegisterActivity activity;
    public RegisterErrorHandler(RegisterActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(c.a.d.u error) {
        // Anonymous classes give the name of this class and of this method
        Tools.logError(
                new Object() {}.getClass().getEnclosingClass().getName(),
                new Object() {}.getClass().getEnclosingMethod().getName(),
                Tools.getErrorMessage(error),
                Arrays.toString(error.getStackTrace())
        );
        // The message goes to RegisterActivity.getInstance(), while the wheel below is hidden on
        // the activity this handler holds.
        Tools.showToast(RegisterActivity.getInstance(), Tools.getErrorMessage(error));
        activity.progressWheel.setVisibility(View.GONE);
    }
}
