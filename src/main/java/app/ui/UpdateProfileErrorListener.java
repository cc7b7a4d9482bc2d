package app.ui;

import android.view.View;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

/**
 * Error listener of the profile update: logs and shows the error, then lets the user try again.
 */
public class UpdateProfileErrorListener implements c.a.d.q.a_2 {
    public final UpdateProfileFragment fragment;

    public UpdateProfileErrorListener(UpdateProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.a.d.u error) {
        TransactionHelper.logError(error, UpdateProfileErrorListener.class.getName(), "a", Tools.getErrorMessage(error));
        Tools.showToast(fragment.d(), Tools.getErrorMessage(error));
        fragment.progressWheel.setVisibility(View.GONE);
        fragment.updateButton.setEnabled(true);
        fragment.updateButton.setText(R.string.txt_update_profile);
    }
}
