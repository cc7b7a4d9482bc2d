// Stand-in for Play services' GoogleSignInAccount; its id token carries the account's claims as JSON.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.Map;

/**
 * Serializable here so it can travel in an Intent extra; Play services' class is Parcelable
 * instead.
 */
public class GoogleSignInAccount implements Serializable {
    public final String l;
    public final String m;
    public final String n;
    public final String o;
    public final transient Uri p = null;
    public final String u;
    public final String v;

    public GoogleSignInAccount(String id, String email, String displayName, String givenName, String familyName) {
        this.l = id;
        this.m = new JSONObject(Map.of("sub", id, "name", displayName, "email", email)).toString();
        this.n = email;
        this.o = displayName;
        this.u = givenName;
        this.v = familyName;
    }
}
