/*
 * Opens the login screen from the content screen using the activity's context, without finishing
 * the current activity.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import net.obviren.gamestation.activities.LoginActivity;
import net.obviren.gamestation.activities.OneContentLinkActivity.ButtonHandler;

public class LoginOpenClickListener implements View.OnClickListener {
    public final ButtonHandler owner;
    public LoginOpenClickListener(ButtonHandler owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        Intent login = new Intent(owner.activity.context, LoginActivity.class);
        // The content activity is not finished, so it stays on the back stack under the login
        // screen.
        owner.activity.startActivity(login);
    }
}
