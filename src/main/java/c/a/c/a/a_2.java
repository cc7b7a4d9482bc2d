package c.a.c.a;

import android.os.Bundle;

import b.o.d.c0;
import b.o.d.k0;

import com.android.volley.VolleyError;

import net.obviren.gamestation.utils.Tools;

/**
 * The app's small string, Bundle, transaction and error-log helpers.
 */
public class a_2 {
    public static void x(VolleyError error, String className, String methodName, String message) {
        Tools.logError(className, methodName, message, java.util.Arrays.toString(error.getStackTrace()));
    }

    public static String k(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }

    public static String j(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    public static String h(String a, String b) {
        return a + b;
    }

    public static StringBuilder o(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder r(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static int w(String s, int n) {
        return String.valueOf(s).length() + n;
    }

    public static Bundle E(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static k0 G(c0 fragmentManager, int enterAnim, int exitAnim) {
        k0 transaction = new b.o.d.a_2(fragmentManager);
        transaction.setCustomAnimations(enterAnim, exitAnim);
        return transaction;
    }
}
