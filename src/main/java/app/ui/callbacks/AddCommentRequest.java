/*
 * Volley string request that posts a new comment. The constructor keeps the activity, the comment
 * text and the rating, and Volley later calls getParams to build the form body from them together
 * with ids read from the activity.
 */
package app.ui.callbacks;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import net.obviren.gamestation.activities.AddCommentActivity;

public class AddCommentRequest extends StringRequest {
    public final AddCommentActivity activity;
    public final String text;
    public final String rate;

    public AddCommentRequest(AddCommentActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String text, String rate) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.text = text;
        this.rate = rate;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // Add your parameters in HashMap.
        params.put("comment_user_id", activity.userId);
        // userId and contentId are read from the activity when Volley builds the body, not when
        // the request is constructed, so they hold the activity's values at send time.
        params.put("comment_content_id", activity.contentId);
        params.put("comment_text", text);
        params.put("comment_rate", rate);
        // The device type is a fixed literal; only the other four values vary from request to
        // request.
        params.put("comment_device_type_id", "2");

        return params;
    }
}
