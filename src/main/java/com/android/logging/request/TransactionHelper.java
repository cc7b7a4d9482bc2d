/*
 * Forwards error logging unchanged to the app's own TransactionHelper, so callers in this package
 * can log through it.
 */
package com.android.logging.request;

import com.android.volley.VolleyError;

public class TransactionHelper {
    public static void logError(VolleyError error, String className, String methodName, String message) { net.obviren.gamestation.utils.TransactionHelper.logError(error, className, methodName, message); }
}
