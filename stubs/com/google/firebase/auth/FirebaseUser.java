// Stand-in for Firebase Auth's FirebaseUser: the signed-in user's id, display name and e-mail; no photo.
package com.google.firebase.auth;

import android.net.Uri;

public abstract class FirebaseUser implements UserInfo {
    public Uri getPhotoUrl() {
        return null;
    }
}
