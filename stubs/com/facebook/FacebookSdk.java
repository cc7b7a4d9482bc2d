// Stand-in for the Facebook SDK's FacebookSdk settings.
package com.facebook;

public final class FacebookSdk {
    public static volatile String c_4;
}
