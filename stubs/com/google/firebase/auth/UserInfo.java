// Stand-in for Firebase Auth's UserInfo: the user's id, display name and e-mail.
package com.google.firebase.auth;

public interface UserInfo {
    String getUid();

    String getDisplayName();

    String getEmail();
}
