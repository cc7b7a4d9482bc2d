package app.ui;

import android.view.View;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.MainActivity;

public class LoginClickListener implements View.OnClickListener {

    public final AlertDialogFragment alertDialog;

    public LoginClickListener(ProfileFragment profileFragment, final AlertDialogFragment alertDialog) {

        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        // Switches the drawer to the login entry, then calls dismiss on the dialog. The fragment
        // argument is not stored.
        MainActivity.getInstance().selectDrawerItem(R.id.nav_login);
        alertDialog.dismiss();
    }
}
