package com.shared.core.util.common;

import android.content.Context;

import com.android.volley.VolleyError;

import c.g.b.d.g0.i_2;

public class AppUtils {
    public static String getErrorMessage(VolleyError error) { return i_2.Y(error); }

    public static void showToast(Context context, String message) { i_2.X0(context, message); }

    public static void logException(String className, String methodName, String message, Exception e) { i_2.w0(className, methodName, message, e); }
}
