// Stand-in for com.android.volley.Request under its obfuscated name: a real Volley request whose retry policy is the field x and whose form parameters come from j().
package c.a.d;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import java.util.Map;

public abstract class o<T> extends com.android.volley.Request<T> {
    public RetryPolicy x;
    private final Response.Listener<T> listener;

    public o(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    public Map<String, String> j() throws a_2 {
        return null;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return j();
    }

    @Override
    public com.android.volley.Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        x = retryPolicy;
        return this;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return x;
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
