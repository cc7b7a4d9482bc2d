package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.activities.UploadProfilePhotoActivity;
import net.obviren.gamestation.utils.AppController;

/**
 * Reply of the photo upload. "Success" makes the uploaded image the avatar and restarts the app
 * so that every screen shows it; any other text is shown and the upload can be tried again.
 */
public class ProfilePhotoUploadListener implements Response.Listener {
    public final UploadProfilePhotoActivity activity;

    public ProfilePhotoUploadListener(UploadProfilePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        activity.progressWheel.setVisibility(View.GONE);
        activity.uploadButton.setEnabled(true);
        if ("Success".equals(response)) {
            AppController.getInstance().userAvatar = activity.photoFileName;
            Toast.makeText(activity, R.string.txt_update_profile_success, Toast.LENGTH_LONG).show();
            activity.finish();
            MainActivity.getInstance().restartApp();
        } else {
            Toast.makeText(activity, (String) response, Toast.LENGTH_LONG).show();
        }
    }
}
