package app.ui.callbacks;

import java.util.HashMap;
import java.util.Map;

import net.obviren.gamestation.activities.LoginActivity;

/**
 * Every login sends all four fields, whether the login uses a password or an oauth id.
 */
public class LoginRequest extends c.a.d.x.m {
    public final LoginActivity activity;
    public final String username;
    public final String password;
    public final String oauthType;
    public final String oauthId;

    public LoginRequest(LoginActivity activity, int method, String url, c.a.d.q.b_2 listener, c.a.d.q.a_2 errorListener,String username, String password, String oauthType, String oauthId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.oauthType = oauthType;
        this.oauthId = oauthId;
    }

    @Override
    public Map<String, String> j() throws c.a.d.a_2 {
        // Values go into the map exactly as passed, including null.
        final Map<String, String> params = new HashMap<>();
        params.put("user_username", username);
        params.put("user_password", password);
        params.put("oauth_opentype", oauthType);
        params.put("oauth_openid", oauthId);

        return params;
    }
}
