// Stand-in for the Facebook SDK's FacebookSdk settings.
package com.facebook;

public final class FacebookSdk {
    private static volatile String applicationId;

    public static void setApplicationId(String applicationId) {
        FacebookSdk.applicationId = applicationId;
    }
}
