/*
 * Volley string request that carries login credentials. The constructor keeps the username,
 * password and open-id type and id, and getParams maps them to the four form fields. The stored
 * activity is not used when building the body.
 */
package app.ui.callbacks;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import net.obviren.gamestation.activities.LoginActivity;

public class LoginRequest extends StringRequest {
    public final LoginActivity activity;
    public final String username;
    public final String password;
    public final String oauthType;
    public final String oauthId;

    public LoginRequest(LoginActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener,String username, String password, String oauthType, String oauthId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.oauthType = oauthType;
        this.oauthId = oauthId;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // All four fields are put in every body, whichever style of login the caller used; nothing
        // is dropped when a value is empty.
        final Map<String, String> params = new HashMap<>();
        params.put("user_username", username);
        params.put("user_password", password);
        params.put("oauth_opentype", oauthType);
        params.put("oauth_openid", oauthId);

        return params;
    }
}
