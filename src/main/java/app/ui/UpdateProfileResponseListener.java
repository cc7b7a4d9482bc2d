package app.ui;

import android.view.View;
import android.widget.Toast;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.utils.Tools;
import c.a.d.q.b_2;

public class UpdateProfileResponseListener implements b_2 {

    public final String firstName;
    public final String lastName;
    public final String username;
    public final String email;
    public final String password;

    public final String  phoneNumber;

    public final UpdateProfileFragment fragment;

    public UpdateProfileResponseListener(UpdateProfileFragment fragment, String firstName, String lastName, String username, String email, String password, String phoneNumber) {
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

        String message = ((String) response).toString();
        if (message.equals("Success")) {

            Tools.writeFile("user.bin", firstName + "\t"
                    + lastName + "\t"
                    + username + "\t"
                    + email + "\t"
                    + password + "\t"
                    + phoneNumber, false, true);

            Toast.makeText(fragment.d(),
                    R.string.txt_update_profile_success,
                    Toast.LENGTH_LONG).show();

            fragment.updateButton.setEnabled(true);
            fragment.updateButton.setText(R.string.txt_update_profile); // 変更保存ボタンのテキスト

            //restart app
            MainActivity.getInstance().restartApp();

        } else {
            // 更新失敗

            Toast.makeText(MainActivity.getInstance(), message, Toast.LENGTH_LONG).show();

            fragment.updateButton.setEnabled(true);
            fragment.updateButton.setText(R.string.txt_update_profile);
            fragment.progressWheel.setVisibility(View.GONE);
        }
    }
}
