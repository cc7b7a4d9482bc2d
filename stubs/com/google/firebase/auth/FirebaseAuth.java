// Stand-in for Firebase Auth: signs in the user that a provider's credential (its claims as JSON) names.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return signIn(credential.provider, credential.token);
    }

    /**
     * There is no web flow: the account set through OAuthProvider.setAccount signs in, or the task
     * fails as if the user cancelled.
     */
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
        currentUser = null;
    }

    /**
     * There is no server check: the token is read as JSON claims, and the uid is a name-based UUID
     * of provider and sub.
     */
    private Task<AuthResult> signIn(String provider, String token) {
        try {
            JSONObject claims = new JSONObject(token);
            String uid = UUID.nameUUIDFromBytes((provider + ":" + claims.getString("sub")).getBytes()).toString().replace("-", "");
            FirebaseUser user = new SignedInUser(uid, claims.optString("name"), claims.optString("email"));
            currentUser = user;
            AuthResult result = () -> user;
            return new Task<>(result, null);
        } catch (JSONException e) {
            return new Task<>(null, new Exception("The supplied auth credential is malformed or has expired.", e));
        }
    }

    /** The user a credential signed in. */
    private static final class SignedInUser extends FirebaseUser {
        private final String uid;
        private final String displayName;
        private final String email;

        SignedInUser(String uid, String displayName, String email) {
            this.uid = uid;
            this.displayName = displayName;
            this.email = email;
        }

        @Override
        public String getUid() {
            return uid;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public String getEmail() {
            return email;
        }
    }
}
