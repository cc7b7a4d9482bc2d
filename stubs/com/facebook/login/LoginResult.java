// Stand-in for the Facebook SDK's LoginResult.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    public final AccessToken a;

    public LoginResult(AccessToken token) {
        this.a = token;
    }
}
