/*
 * A Volley string request whose only form parameter, user_id, is read from the owning
 * ProfileFragment.
 */
package app.ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class UserIdRequest extends StringRequest  {
    public final ProfileFragment owner;

    public UserIdRequest(ProfileFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // owner.userId is read when Volley asks for the parameters, not at construction, so the
        // value current at that time is the one sent.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_id", owner.userId);
        return map;
    }
}
