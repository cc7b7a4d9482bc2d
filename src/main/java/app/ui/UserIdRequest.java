package app.ui;

import java.util.HashMap;
import java.util.Map;

public class UserIdRequest extends c.a.d.x.m  {
    public final ProfileFragment owner;

    public UserIdRequest(ProfileFragment owner, int method, String url, c.a.d.q.b_2 listener, c.a.d.q.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    /**
     * Request parameters. owner.userId is read when this map is built, not when the request is
     * created.
     */
    @Override
    public Map<String, String> j() throws c.a.d.a_2 {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_id", owner.userId);
        return map;
    }
}
