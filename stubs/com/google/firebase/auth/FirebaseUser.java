// Stand-in for Firebase Auth's FirebaseUser.
package com.google.firebase.auth;

import android.net.Uri;

public abstract class FirebaseUser {
    public Uri getPhotoUrl() {
        return null;
    }
}
