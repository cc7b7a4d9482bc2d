/*
 * Volley string request that uploads a profile photo. getParams reads the encoded image, user id,
 * file name and previous image path from the activity when Volley builds the body, so those
 * activity fields must be set before the request is queued.
 */
package app.ui.callbacks;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import net.obviren.gamestation.activities.UploadProfilePhotoActivity;

public class ProfilePhotoUploadRequest extends StringRequest {
    public final UploadProfilePhotoActivity activity;

    public ProfilePhotoUploadRequest(UploadProfilePhotoActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("coded_image", activity.encodedPhoto);
        params.put("user_id", activity.userId);
        params.put("img_name", activity.photoFileName);
        // The previous image path is sent in the same body as the new image, so both reach the
        // server in one request.
        params.put("old_user_image", activity.userImagePath);

        return params;
    }
}
