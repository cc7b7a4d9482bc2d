// Stand-in for Play Billing's internal BillingHelper (response codes from bundles, logging).
package c.g.b.c.h.m;

import android.os.Bundle;
import android.util.Log;

public class b_2 {
    public static int a(Bundle bundle, String tag) {
        return bundle == null ? 6 : bundle.getInt("RESPONSE_CODE", 0);
    }

    public static String f(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void g(String tag, String message) {
        Log.w(tag, message);
    }

    public static void d(String tag, String message) {
        Log.v(tag, message);
    }
}
