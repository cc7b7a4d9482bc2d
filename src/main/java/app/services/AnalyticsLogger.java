package app.services;

import android.os.Bundle;

import c.g.b.c.h.l.m1;
import c.g.b.c.h.l.p2;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger {
    public FirebaseAnalytics analytics = null;

    public AnalyticsLogger(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    public void logLevelUp(String character, long level) {
        if (analytics == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("character", character);
        bundle.putLong("level", level);
        analytics.logEvent(FirebaseAnalytics.Event.LEVEL_UP, bundle);
    }

    public void setUserId(String userId) {
        if (analytics == null) return;
        p2 measurement = analytics.a;
        measurement.c_4.execute(new m1(measurement, userId));
    }

    public void logLogin(String method) {
        if (analytics == null) return;
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, method);
        analytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
        // Hand the login method to the analytics instance's executor
        p2 measurement = analytics.a;
        m1 task = new m1(measurement, method);
        measurement.c_4.execute(task);
    }
}
