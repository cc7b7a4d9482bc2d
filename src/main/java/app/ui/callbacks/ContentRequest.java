package app.ui.callbacks;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import net.obviren.gamestation.activities.OneContentLinkActivity;

/**
 * A request whose form parameters are the user id and content id of the content screen.
 */
public class ContentRequest extends StringRequest {
    public final OneContentLinkActivity activity;
    public ContentRequest(OneContentLinkActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // The values are read from the activity each time the parameters are built, not when the
        // request is created.
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", activity.userId);
        params.put("content_id", activity.contentId);
        return params;
    }
}
