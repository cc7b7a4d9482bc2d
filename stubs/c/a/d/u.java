// Stand-in for com.android.volley.VolleyError under its obfuscated name: carries a real Volley error's response, cause and message.
package c.a.d;

import com.android.volley.VolleyError;

public class u extends VolleyError {
    private final String message;

    public u(VolleyError error) {
        super(error.networkResponse);
        initCause(error.getCause());
        message = error.getMessage();
    }

    @Override
    public String getMessage() {
        return message;
    }
}
