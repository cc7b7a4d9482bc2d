// Stand-in for com.android.volley.RequestQueue under its obfuscated name.
package c.a.d;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;

public class p extends RequestQueue {

    public p(Cache cache, Network network) {
        super(cache, network);
    }

    public <T> com.android.volley.Request<T> a(com.android.volley.Request<T> request) {
        return add(request);
    }
}
