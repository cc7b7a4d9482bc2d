package app.ui.callbacks;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.obviren.gamestation.activities.UploadProfilePhotoActivity;

/**
 * Error of the photo upload: logs and shows it, then lets the user try again.
 */
public class ProfilePhotoErrorListener implements Response.ErrorListener {
    public final UploadProfilePhotoActivity activity;

    public ProfilePhotoErrorListener(UploadProfilePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        c.a.c.a.a_2.x(error, ProfilePhotoErrorListener.class.getName(), "onErrorResponse", c.g.b.d.g0.i_2.Y(error));
        c.g.b.d.g0.i_2.X0(activity, c.g.b.d.g0.i_2.Y(error));
        activity.progressWheel.setVisibility(View.GONE);
        activity.uploadButton.setEnabled(true);
    }
}
