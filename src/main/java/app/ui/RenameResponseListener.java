package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.widget.Toast;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.utils.Tools;

/**
 * Handles the rename reply. Only the exact strings "Success" and "AlreadyRegistered" are
 * recognised; any other reply is shown to the user as is.
 */
public class RenameResponseListener implements c.a.d.q.b_2 {
    public final String firstName;
    public final String lastName;
    public final String username;
    public final String email;
    public final String password;
    public final String phoneNumber;
    public final UpdateProfileFragment fragment;

    public RenameResponseListener(UpdateProfileFragment fragment, String firstName, String lastName, String username, String email, String password, String phoneNumber) {
        this.fragment = fragment;
        this.firstName = firstName;
        this.lastName = lastName;
        this.username = username;
        this.email = email;
        this.password = password;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void a(Object response) {
        String loginResponse = ((String) response).toString();
        if (loginResponse.equals("Success")) {
            // Fields are joined with tabs in a fixed order, e.g. first name "Ann", last name "Lee"
            // gives "Ann\tLee\t..." and so on. A tab inside a field would shift every later field.
            Tools.writeFile("user.bin", firstName + "\t" + lastName + "\t" + username + "\t" + email + "\t" + password + "\t" + phoneNumber, false, true);
            Toast.makeText(MainActivity.getInstance(), R.string.txt_update_profile_success, Toast.LENGTH_LONG).show();
            fragment.renameButton.setEnabled(true);
            fragment.renameButton.setText(R.string.txt_rename_with_ticket);
			// commit() writes synchronously, so the new mobile is stored before the activity is
			// finished below.
			SharedPreferences prefs = fragment.w().getSharedPreferences("USER_LOGIN",
                    Context.MODE_PRIVATE);
			Editor editor = prefs.edit();
			editor.putString("mobile", username);
			editor.commit();
			Context context = MainActivity.getInstance();
			// Relaunches the app's start screen with CLEAR_TOP, then finishes the current activity
			// so the updated profile is read again.
			Intent intent = context.getPackageManager()
					.getLaunchIntentForPackage(fragment.w().getPackageName());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			fragment.V0(intent);
			MainActivity.getInstance().finish();
        } else if (loginResponse.equals("AlreadyRegistered")) {

            // On a duplicate mobile, the button and progress wheel are reset so the user can try
            // another number.
            Toast.makeText(MainActivity.getInstance(), R.string.txt_mobile_is_exist, Toast.LENGTH_LONG).show();
            fragment.renameButton.setEnabled(true);
            fragment.renameButton.setText(R.string.txt_rename_with_ticket);
            fragment.progressWheel.setVisibility(View.GONE);
        } else {
            Toast.makeText(MainActivity.getInstance(), loginResponse, Toast.LENGTH_LONG).show();
            fragment.renameButton.setEnabled(true);
            fragment.renameButton.setText(R.string.txt_rename_with_ticket);
            fragment.progressWheel.setVisibility(View.GONE);
        }

    }
}
