/*
 * Reloads user info on the owning MainActivity when any dialog button is pressed, using the
 * owner's context and listener.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import net.obviren.gamestation.activities.MainActivity.UserInfoListener;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final UserInfoListener owner;
    public ConfirmDialogListener(UserInfoListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button of the dialog leads to this reload.
        owner.activity.loadUserInfo(owner.context, owner.listener);
    }
}
