// Stand-in for com.android.volley.DefaultRetryPolicy under this name (the same as c.a.d.f_2).
package c.a.d;

public class DefaultRetryPolicy extends f_2 {

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
