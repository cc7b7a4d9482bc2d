/*
 * Signs in to Firebase through its generic OAuth flow for "twitter.com". startLogin stores the
 * activity and callback, then either attaches listeners to a sign-in Firebase still has pending or
 * starts a new one from the activity; both paths run their listeners on the main thread. Success
 * fills the public profile fields through applyUserData and hands this provider to the callback;
 * failure logs and hands null. Results arrive through tasks, so onActivityResult has nothing to
 * do.
 */
package app.auth.provider;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.OAuthProvider;
import com.google.firebase.auth.UserInfo;

import net.obviren.gamestation.utils.Tools;

public class TwitterProvider implements AuthProvider {
    /**
     * Empty until applyUserData fills them on a successful sign-in; destroy resets them.
     */
    public String firstName    = "";
    public String lastName     = "";
    public String email        = "";
    public String displayName  = "";
    public String userId       = "";
    public String idPrefix     = "";
    public Uri photoUri        = null ;

    /**
     * Set before any listener is attached; the listeners below read this field when they fire, so
     * a later startLogin or destroy changes who is told.
     */
    public AuthCallback callback;
    public FirebaseAuth auth;
    public Activity activity;

    @Override
    public String getProvider() {
        return "tw";
    }
    @Override
    public String getFirstName() {
        return firstName;
    }
    @Override
    public String getLastName() {
        return lastName;
    }
    @Override
    public String getEmail() {
        return email;
    }
    @Override
    public String getDisplayName() {
        return displayName;
    }
    @Override
    public String getUserId() {
        return userId;
    }
    @Override
    public String getIdPrefix() {
        return idPrefix;
    }
    @Override
    public Uri getPhotoUri() {
        return photoUri;
    }

    @Override
    public void destroy() {
        firstName   = "";
        lastName    = "";
        email       = "";
        displayName = "";
        userId      = "";
        idPrefix    = "";
        photoUri    = null;
        callback    = null;
        auth        = null;
        activity    = null;
    }

    @Override
    public void startLogin(Activity activity, View button, AuthCallback listener) {
        this.activity = activity;
        this.auth     = FirebaseAuth.getInstance();
        // Builder for the "twitter.com" provider; only the else branch below uses it.
        OAuthProvider.Builder builder = OAuthProvider.newBuilder("twitter.com", FirebaseAuth.getInstance());

        callback = listener;
        // A sign-in still pending from an earlier start is completed instead of starting a new one
        Task<AuthResult> pendingResultTask = this.auth.getPendingAuthResult();
        if (pendingResultTask != null) {
            // Same object as TwitterProvider.this; handed to the callback on success.
            final TwitterProvider provider = this;

            OnSuccessListener onSuccessListener = new OnSuccessListener() {
                @Override
                public void onSuccess(Object ob) {
                    AuthResult check = (AuthResult) ob;
                    // applyUserData runs before the callback so the receiver reads filled fields.
                    applyUserData(TwitterProvider.this, check);

                    if (callback != null)
                        callback.onResult(provider);
                }
            };
			// MAIN_THREAD makes the listener run on the main thread, whatever thread completes the
			// task.
			pendingResultTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, onSuccessListener);

            // A failed pending sign-in reports null without handing the message to Tools.showToast, unlike
            // the new sign-in path.
            OnFailureListener onFailureListener = new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    Tools.logException("OAuthTwitter", "signIn", "getPendingAuthResult exception.", exception);

                    if (callback != null) {
                        callback.onResult(null);
                    }
                }
            };
            pendingResultTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, onFailureListener);
        } else {
            // Launches the sign-in flow from the activity; its outcome comes back through this
            // task rather than onActivityResult.
            Task<AuthResult> signInTask = this.auth.startActivityForSignInWithProvider(this.activity, new OAuthProvider(builder.b));
            final TwitterProvider provider = this;

            OnSuccessListener onSuccessListener = new OnSuccessListener() {
                @Override
                public void onSuccess(Object ob) {
                    AuthResult check = (AuthResult) ob;
                    applyUserData(TwitterProvider.this, check);

                    if (callback != null)
                        callback.onResult(provider);
                }
            };

            signInTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, onSuccessListener);
            OnFailureListener onFailureListener = new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    Tools.logException("OAuthTwitter", "signIn", "startActivityForSignInWithProvider exception.", exception);

                    // Toast only while an activity is held; a destroy before failure also leaves
                    // the callback null, so nothing is reported.
                    if (TwitterProvider.this.activity != null) {
                        Tools.showToast(TwitterProvider.this.activity, exception.getMessage());
                    }

                    if (callback != null) {
                        callback.onResult(null);
                    }
                }
            };
            signInTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, onFailureListener);
        }
    }

    /**
     * Empty because both sign-in paths deliver results through Task listeners.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Fills the provider from the signed-in user; the caller then notifies the callback. Needs a
     * user id of at least nine characters.
     */
    public static void applyUserData(TwitterProvider provider, AuthResult check) {
        FirebaseUser user;
        FirebaseUser profile;

        user = check.getUser();
        profile = user;
        provider.displayName = profile.getDisplayName();
        // Example: a 30-character name keeps characters 0 to 23; an empty one becomes "user".
        if (provider.displayName.length() > 24) {
            provider.displayName = provider.displayName.substring(0, 24);
        } else if (provider.displayName.length() < 1) {
            provider.displayName = "user";
        }
        provider.userId = profile.getUid();
        // Characters 0 to 8 of the uid, the same prefix the other providers keep.
        provider.idPrefix = provider.userId.substring(0, 9);

        UserInfo info;

        info = profile;
        provider.email = info.getEmail();

        // Split the display name into first and last name at the first space
        provider.firstName = info.getDisplayName();
        // Default when the name has no space after its first character, e.g. "Cher" gives
        // firstName "Cher" and lastName ".".
        provider.lastName = ".";

        int lex = info.getDisplayName().indexOf(" ");
        // The split uses the full display name, not the 24-character one: "Mary Ann Smith" gives
        // "Mary" and "Ann Smith".
        if (lex > 0) {
            provider.firstName = info.getDisplayName().substring(0, lex).trim();
            provider.lastName = info.getDisplayName().substring(lex).trim();
        }

        // Each part is cut to 24 characters on its own after the split.
        if (provider.firstName.length() > 24) {
            provider.firstName = provider.firstName.substring(0, 24);
        }
        if (provider.lastName.length() > 24) {
            provider.lastName = provider.lastName.substring(0, 24);
        }

        provider.photoUri = user.getPhotoUrl();
    }
}
