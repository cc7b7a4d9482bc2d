package c.a.c.a;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.android.volley.VolleyError;

import c.g.b.d.g0.i_2;

/**
 * The app's small string, Bundle, transaction and error-log helpers.
 */
public class a_2 {
    public static void x(VolleyError error, String className, String methodName, String message) {
        i_2.x0(className, methodName, message, java.util.Arrays.toString(error.getStackTrace()));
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

    public static FragmentTransaction G(FragmentManager fragmentManager, int enterAnim, int exitAnim) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(enterAnim, exitAnim);
        return transaction;
    }
}
