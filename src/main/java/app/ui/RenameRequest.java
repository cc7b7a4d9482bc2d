package app.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * The owner fragment is accepted but not stored. Only the id and username are sent.
 */
public class RenameRequest extends c.a.d.x.m {
    public final String userId;
    public final String username;

    public RenameRequest(UpdateProfileFragment owner, int method, String url, c.a.d.q.b_2 listener, c.a.d.q.a_2 errorListener, String userId, String username) {
        super(method, url, listener, errorListener);
        this.userId = userId;
        this.username = username;
    }

    /**
     * The keys are the server field names. A null id or username is put into the map as is.
     */
    @Override
    public Map<String, String> j() throws c.a.d.a_2 {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("user_username", username);
        return params;
    }
}
