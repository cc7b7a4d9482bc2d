package app.ui.callbacks;

import java.util.HashMap;
import java.util.Map;

import net.obviren.gamestation.activities.UploadProfilePhotoActivity;

public class ProfilePhotoUploadRequest extends c.a.d.x.m {
    public final UploadProfilePhotoActivity activity;

    public ProfilePhotoUploadRequest(UploadProfilePhotoActivity activity, int method, String url, c.a.d.q.b_2 listener, c.a.d.q.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * The fields are read from the activity each time j runs, not at construction. So
     * encodedPhoto, userId, photoFileName and userImagePath must be set before the request is
     * sent.
     */
    @Override
    public Map<String, String> j() throws c.a.d.a_2 {
        Map<String, String> params = new HashMap<>();
        params.put("coded_image", activity.encodedPhoto);
        params.put("user_id", activity.userId);
        params.put("img_name", activity.photoFileName);
        params.put("old_user_image", activity.userImagePath);

        return params;
    }
}
