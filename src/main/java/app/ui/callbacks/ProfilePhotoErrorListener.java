package app.ui.callbacks;

import android.view.View;

import net.obviren.gamestation.activities.UploadProfilePhotoActivity;
import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

/**
 * Error of the photo upload: logs and shows it, then lets the user try again.
 */
public class ProfilePhotoErrorListener implements c.a.d.q.a_2 {
    public final UploadProfilePhotoActivity activity;

    public ProfilePhotoErrorListener(UploadProfilePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.d.u error) {
        TransactionHelper.logError(error, ProfilePhotoErrorListener.class.getName(), "a", Tools.getErrorMessage(error));
        Tools.showToast(activity, Tools.getErrorMessage(error));
        activity.progressWheel.setVisibility(View.GONE);
        activity.uploadButton.setEnabled(true);
    }
}
