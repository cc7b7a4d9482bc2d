package app.ui.callbacks;

import java.util.HashMap;
import java.util.Map;

import net.obviren.gamestation.activities.OneContentLinkActivity;

/**
 * Asks the server to open a premium content's link for the user.
 */
public class ContentLinkRequest extends c.a.d.x.m {
    public final OneContentLinkActivity activity;
    public final String userId;
    public final String contentUrl;

    public ContentLinkRequest(OneContentLinkActivity activity, int method, String url, c.a.d.q.b_2 listener, c.a.d.q.a_2 errorListener, String userId, String contentUrl) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.userId = userId;
        this.contentUrl = contentUrl;
    }

    @Override
    public Map<String, String> j() throws c.a.d.a_2 {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("content_url", contentUrl);
        return params;
    }
}
