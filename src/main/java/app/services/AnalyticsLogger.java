/*
 * Wraps an optional FirebaseAnalytics instance to log level-up and login events and to set the
 * user id. Every method first returns without effect when the instance is null, so a caller can
 * pass null to turn analytics off.
 */
package app.services;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger {
    public FirebaseAnalytics analytics = null;

    public AnalyticsLogger(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    /**
     * Sends the standard LEVEL_UP event, with the character name and the level as bundle
     * parameters.
     */
    public void logLevelUp(String character, long level) {
        if (analytics == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("character", character);
        bundle.putLong("level", level);
        analytics.logEvent(FirebaseAnalytics.Event.LEVEL_UP, bundle);
    }

    public void setUserId(String userId) {
        if (analytics == null) return;
        analytics.setUserId(userId);
    }

    public void logLogin(String method) {
        if (analytics == null) return;
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, method);
        analytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
        // The login method is also set as the analytics user id
        analytics.setUserId(method);
    }
}
