package net.obviren.gamestation.utils;

import android.os.Bundle;

import b.o.d.c0;
import b.o.d.k0;

import com.android.volley.VolleyError;

/**
 * The app's small string, Bundle, transaction and error-log helpers.
 */
public class TransactionHelper {
    public static void logError(VolleyError error, String className, String methodName, String message) {
        Tools.logError(className, methodName, message, java.util.Arrays.toString(error.getStackTrace()));
    }

    public static String joinParts(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }

    public static String joinParts(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    public static String prefixWith(String prefix, String text) {
        return prefix + text;
    }

    public static StringBuilder startBuilder(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder startBuilder(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static int lengthPlus(String s, int n) {
        return String.valueOf(s).length() + n;
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static k0 beginAnimatedTransaction(c0 fragmentManager, int enterAnim, int exitAnim) {
        k0 transaction = new b.o.d.a_2(fragmentManager);
        transaction.setCustomAnimations(enterAnim, exitAnim);
        return transaction;
    }
}
