// Stand-in for Play services' GoogleSignInOptions.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class GoogleSignInOptions {
    public static final Scope v = new Scope("email");
    public static final Scope w = new Scope("openid");
    public static final Scope x = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope y = new Scope("https://www.googleapis.com/auth/games");
    public static final GoogleSignInOptions z = new GoogleSignInOptions(3, new ArrayList<>(Arrays.asList(w, new Scope("profile"))),
            null, false, false, false, null, null, new HashMap<>(), null);

    public final ArrayList<Scope> l;
    public final Account m;
    public final boolean o;
    public final boolean p;
    public final String q;
    public final String r;
    public final ArrayList<GoogleSignInOptionsExtensionParcelable> s;
    public final String t;

    /**
     * The version and idTokenRequested arguments are dropped in this stub; the Play services class
     * keeps both.
     */
    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions,
                               String logSessionId) {
        this.l = scopes;
        this.m = account;
        this.o = serverAuthCodeRequested;
        this.p = forceCodeForRefreshToken;
        this.q = serverClientId;
        this.r = hostedDomain;
        this.s = new ArrayList<>(extensions.values());
        this.t = logSessionId;
    }

    public static Map<Integer, GoogleSignInOptionsExtensionParcelable> D0(ArrayList<GoogleSignInOptionsExtensionParcelable> extensions) {
        Map<Integer, GoogleSignInOptionsExtensionParcelable> map = new HashMap<>();
        for (GoogleSignInOptionsExtensionParcelable extension : extensions) {
            map.put(map.size(), extension);
        }
        return map;
    }
}
