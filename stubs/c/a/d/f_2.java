// Stand-in for com.android.volley.DefaultRetryPolicy under its obfuscated name.
package c.a.d;

public class f_2 extends com.android.volley.DefaultRetryPolicy {

    public f_2(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
