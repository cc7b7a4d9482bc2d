// Stand-in for Firebase Auth: signs in the user that a provider's credential (its claims as JSON) names.
package com.google.firebase.auth;

import android.app.Activity;

import c.g.d.o.m0.b1;
import c.g.d.o.m0.x0;

import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    public FirebaseUser f;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return signIn(credential.provider, credential.token);
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        if (OAuthProvider.account == null) {
            return new Task<>(null, new Exception("The web operation was canceled by the user."));
        }
        return signIn(provider.providerId(), OAuthProvider.account);
    }

    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    public void signOut() {
        f = null;
    }

    private Task<AuthResult> signIn(String provider, String token) {
        try {
            JSONObject claims = new JSONObject(token);
            String uid = UUID.nameUUIDFromBytes((provider + ":" + claims.getString("sub")).getBytes()).toString().replace("-", "");
            FirebaseUser user = new b1(new x0(uid, claims.optString("name"), claims.optString("email")));
            f = user;
            AuthResult result = () -> user;
            return new Task<>(result, null);
        } catch (JSONException e) {
            return new Task<>(null, new Exception("The supplied auth credential is malformed or has expired.", e));
        }
    }
}
