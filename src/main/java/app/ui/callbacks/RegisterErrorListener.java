package app.ui.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import net.obviren.gamestation.activities.LoginActivity;
import net.obviren.gamestation.activities.RegisterActivity;
import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

/**
 * On a registration error, shows the error and still moves to the login screen with the entered
 * values.
 */
public class RegisterErrorListener implements c.a.d.q.a_2 {
    public final RegisterActivity activity;
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;
    public final String fourthValue;
    public RegisterErrorListener(RegisterActivity activity, String firstValue, String secondValue, String thirdValue, String fourthValue) {
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }

    @Override
    public void a(c.a.d.u error) {
        // Anonymous classes give the name of this class and of this method
        TransactionHelper.logError(
                error,
                new Object() {}.getClass().getEnclosingClass().getName(),
                new Object() {}.getClass().getEnclosingMethod().getName(),
                Tools.getErrorMessage(error)
        );
        // The error object is appended through its toString(), so the text the user sees depends
        // on that error type.
        Toast.makeText(activity, "Error: " + error, Toast.LENGTH_LONG).show();

        // This is the same hand-off that RegisterLoginListener makes on success, so LoginActivity
        // gets the same array under the same key whether or not the request failed.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("RegisterActivity", new String[] {firstValue, secondValue, thirdValue, fourthValue});
        activity.finish();
        activity.startActivity(intent);
        activity.progressWheel.setVisibility(View.GONE);
    }
}
