// Stand-in for com.android.volley.Request under this name (the same as c.a.d.o).
package c.a.d;

import com.android.volley.Response;

public abstract class Request<T> extends o<T> {

    public Request(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
