package app.ui;

import java.util.HashMap;
import java.util.Map;

import net.obviren.gamestation.activities.MainActivity;

/**
 * The profile update form of UpdateProfileFragment, for the signed-in user.
 */
public class UpdateProfileRequest extends c.a.d.x.m {
    public final UpdateProfileFragment fragment;
    public final String username, firstName, lastName, email, password;

    public UpdateProfileRequest(UpdateProfileFragment fragment, int method, String url, c.a.d.q.b_2 listener, c.a.d.q.a_2 errorListener,
                           String username, String firstName, String lastName, String email, String password) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.password = password;
    }

    @Override
    public Map<String, String> j() throws c.a.d.a_2 {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MainActivity.userId);
        params.put("user_username", username);
        params.put("user_firstname", firstName);
        params.put("user_lastname", lastName);
        params.put("user_email", email);
        params.put("user_password", password);
        return params;
    }
}
