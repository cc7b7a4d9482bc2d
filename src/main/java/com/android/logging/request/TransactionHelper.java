package com.android.logging.request;

import com.android.volley.VolleyError;

import c.a.c.a.a_2;

public class TransactionHelper {
    public static void logError(VolleyError error, String className, String methodName, String message) { a_2.x(error, className, methodName, message); }
}
