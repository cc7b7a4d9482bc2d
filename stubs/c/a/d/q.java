// Stand-in for com.android.volley.Response: its listeners under the obfuscated names, usable as the real ones.
package c.a.d;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class q {

    public interface b_2<T> extends Response.Listener<T> {
        void a(T response);

        @Override
        default void onResponse(T response) {
            a(response);
        }
    }

    public interface a_2 extends Response.ErrorListener {
        void a(u error);

        @Override
        default void onErrorResponse(VolleyError error) {
            a(error instanceof u ? (u) error : new u(error));
        }
    }
}
