// Stand-in for Firebase Auth's OAuthProvider (Twitter sign-in): signs in the account a test or run sets, else cancelled.
package com.google.firebase.auth;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.Map;

public class OAuthProvider {
    static String account;
    private final Bundle parameters;

    public OAuthProvider(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Firebase has no such method; a null id clears the account, and Map.of rejects a null name or
     * email.
     */
    public static void setAccount(String id, String name, String email) {
        account = id == null ? null : new JSONObject(Map.of("sub", id, "name", name, "email", email)).toString();
    }

    public static Builder newBuilder(String providerId, FirebaseAuth auth) {
        Builder builder = new Builder();
        builder.b.putString("com.google.firebase.auth.KEY_PROVIDER_ID", providerId);
        return builder;
    }

    String providerId() {
        return parameters.getString("com.google.firebase.auth.KEY_PROVIDER_ID");
    }

    public static class Builder {
        public final Bundle b = new Bundle();
    }
}
