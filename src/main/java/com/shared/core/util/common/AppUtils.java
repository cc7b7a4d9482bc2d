/*
 * Static pass-throughs to Tools for the error message, the toast and exception logging, with the
 * same arguments and results.
 */
package com.shared.core.util.common;

import android.content.Context;

import com.android.volley.VolleyError;

import net.obviren.gamestation.utils.Tools;

public class AppUtils {
    public static String getErrorMessage(VolleyError error) { return Tools.getErrorMessage(error); }

    public static void showToast(Context context, String message) { Tools.showToast(context, message); }

    public static void logException(String className, String methodName, String message, Exception e) { Tools.logException(className, methodName, message, e); }
}
