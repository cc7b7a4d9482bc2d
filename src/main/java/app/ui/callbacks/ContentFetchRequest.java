package app.ui.callbacks;

import java.util.HashMap;
import java.util.Map;

import net.obviren.gamestation.activities.OneContentLinkActivity;

/**
 * Sends the current user id and content id of the content screen as form parameters.
 */
public class ContentFetchRequest extends c.a.d.x.m {
    public final OneContentLinkActivity activity;

    public ContentFetchRequest(OneContentLinkActivity activity, int method, String url, c.a.d.q.b_2 listener, c.a.d.q.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> j() throws c.a.d.a_2 {
        // The parameters are built anew on each call, from the activity's values at that moment.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", activity.userId);
        params.put("content_id", activity.contentId);
        return params;
    }
}
