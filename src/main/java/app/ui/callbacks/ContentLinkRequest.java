/*
 * Volley string request whose form body carries the user id and content URL given at construction.
 * The caller supplies the method, endpoint and both listeners. ContentLinkStartListener and
 * ContentLinkErrorListener in this package fit those two listener slots.
 */
package app.ui.callbacks;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import net.obviren.gamestation.activities.OneContentLinkActivity;

/**
 * Asks the server to open a premium content's link for the user.
 */
public class ContentLinkRequest extends StringRequest {
    public final OneContentLinkActivity activity;
    public final String userId;
    public final String contentUrl;

    public ContentLinkRequest(OneContentLinkActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String userId, String contentUrl) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.userId = userId;
        this.contentUrl = contentUrl;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // A fresh map on each call, keyed by the server's field names; null values go in
        // unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("content_url", contentUrl);
        return params;
    }
}
