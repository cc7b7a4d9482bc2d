/*
 * Builds a string request for one content item whose user and content ids are read from the
 * activity when Volley asks for the body, not when the request is made.
 */
package app.ui.callbacks;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import net.obviren.gamestation.activities.OneContentLinkActivity;

public class ContentFetchRequest extends StringRequest {
    public final OneContentLinkActivity activity;

    public ContentFetchRequest(OneContentLinkActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // Both values come straight from the activity fields, so whatever they hold at send time
        // is sent, even if they changed after the request was queued.
        params.put("user_id", activity.userId);
        params.put("content_id", activity.contentId);
        return params;
    }
}
