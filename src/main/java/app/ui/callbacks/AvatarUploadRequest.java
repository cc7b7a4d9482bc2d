/*
 * Builds a Volley string request that uploads an avatar as form parameters. The encoded image,
 * user id and image name are fixed when the request is made, and getParams reads them back when
 * Volley builds the body.
 */
package app.ui.callbacks;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import net.obviren.gamestation.activities.RegisterActivity;

public class AvatarUploadRequest extends StringRequest {
    public final RegisterActivity activity;
    public final String codedImage;
    public final String userId;
    public final String imageName;
    public AvatarUploadRequest(RegisterActivity activity, int method, String url, Response.Listener listener,
                               Response.ErrorListener errorListener, String codedImage, String userId, String imageName) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.codedImage = codedImage;
        this.userId = userId;
        this.imageName = imageName;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // Volley reads this map when it builds a form-encoded body, so the four values go out as
        // fields of the request.
        Map<String, String> params = new HashMap<String, String>();
        params.put("coded_image", codedImage);
        params.put("user_id", userId);
        params.put("img_name", imageName);
        // The old image name is always sent as the constant avatar.png, whatever the caller holds.
        params.put("old_user_image", "avatar.png");
        return params;
    }
}
