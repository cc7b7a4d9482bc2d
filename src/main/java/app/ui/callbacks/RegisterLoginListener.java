/*
 * Handles a registration reply by leaving the register screen for the login screen. The four
 * stored values are handed over as a String array extra named RegisterActivity, in field order.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;

import net.obviren.gamestation.activities.LoginActivity;
import net.obviren.gamestation.activities.RegisterActivity;

public class RegisterLoginListener implements Response.Listener {
    public final RegisterActivity activity;
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;
    public final String fourthValue;
    public RegisterLoginListener(RegisterActivity activity, String firstValue, String secondValue, String thirdValue, String fourthValue) {
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }
    @Override
    public void onResponse(Object response) {
        // The cast needs a request that delivers a String.
        String jsonResponse = (String) response;

        Intent intent = new Intent(activity, LoginActivity.class);
        // Same extra key and array order as RegisterErrorListener, so LoginActivity receives them
        // alike on both paths.
        intent.putExtra("RegisterActivity", new String[] {firstValue, secondValue, thirdValue, fourthValue});
        // Finishing first keeps the register screen off the back stack behind the login screen.
        activity.finish();
        activity.startActivity(intent);
        activity.progressWheel.setVisibility(View.GONE);
    }
}
