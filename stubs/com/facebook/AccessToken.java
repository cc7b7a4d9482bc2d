// Stand-in for the Facebook SDK's AccessToken; the token carries the account's claims as JSON.
package com.facebook;

public class AccessToken {
    public static AccessToken current;
    public final String o;

    public AccessToken(String token) {
        this.o = token;
    }
}
