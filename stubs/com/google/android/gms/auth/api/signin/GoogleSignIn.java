// Stand-in for Play services' GoogleSignIn: reads the account that the stand-in sign-in screen answers with.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    /** The signed-in account, or a failed task (status 12501, cancelled) when the screen answered none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : (GoogleSignInAccount) data.getSerializableExtra("googleSignInAccount");
        return new Task<>(account, account == null ? new ApiException(12501, "Sign in cancelled") : null);
    }
}
