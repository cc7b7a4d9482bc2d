/*
 * Runs a Facebook login through the SDK's LoginButton and exchanges the resulting access token for
 * a Firebase sign-in. startLogin stores the activity, listener and a new callback manager, ends
 * any session already open, then registers a login callback on the button; the hosting activity
 * must forward onActivityResult here so the manager can deliver the result. Success goes on to
 * FacebookLoginListener, which fills the public profile fields and notifies the callback; cancel
 * and error report null.
 */
package app.auth.provider;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.auth.FacebookAuthCredential;
import com.google.firebase.auth.FirebaseAuth;

public class FacebookProvider implements AuthProvider {
    /**
     * Profile fields, empty until FacebookLoginListener fills them; destroy and startLogin reset
     * them.
     */
    public String firstName    = "";
    public String lastName     = "";
    public String email        = "";
    public String displayName  = "";
    public String userId       = "";
    public String idPrefix     = "";
    public Uri photoUri        = null;

    public AuthCallback callback;
    public FirebaseAuth auth;
    public CallbackManager callbackManager;
    public Activity activity;

    @Override
    public String getProvider() {
        return "fb";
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

    /**
     * Clears the profile and drops the activity, Firebase, manager and callback references;
     * onActivityResult needs a later startLogin before it can forward again.
     */
    @Override
    public void destroy() {
        firstName    = "";
        lastName     = "";
        email        = "";
        displayName  = "";
        userId       = "";
        idPrefix     = "";
        photoUri     = null;
        callback     = null;
        auth         = null;
        callbackManager = null;
        activity     = null;
    }

    @Override
    public void startLogin(Activity activity, View button, AuthCallback listener) {
        this.activity = activity;
        this.auth     = FirebaseAuth.getInstance();

        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");

        callback = listener;

        // A new manager on each startLogin; onActivityResult forwards to whichever was created
        // last.
        callbackManager = new CallbackManagerImpl();

        LoginButton loginButton = (LoginButton) button;
        loginButton.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        loginButton.setAuthType("rerequest");

        AccessToken.getCurrentAccessToken();
        // When AccessToken.getCurrentAccessToken() is non-null, the listener first gets this provider with an empty user id.
        // Both sessions are then signed out and the fields cleared.
        if (AccessToken.getCurrentAccessToken() != null) {
            userId = "";

            if (callback != null) {
                callback.onResult(this);
            }

            auth.signOut();
            LoginManager.getInstance().logOut();

            firstName   = "";
            lastName    = "";
            email       = "";
            displayName = "";
            userId      = "";
            idPrefix    = "";
            photoUri    = null;
        }

        // Email and public profile are requested before the callback is registered on the button.
        loginButton.setPermissions("email", "public_profile");

        // This local shadows the callback field, so the anonymous class below names
        // FacebookProvider.this.callback to reach the listener.
        CallbackManager callback = callbackManager;
        FacebookCallback abstractFacebookCallback = new FacebookCallback() {
            @Override
            public void onSuccess(Object accessor) {
                AccessToken token = ((LoginResult) accessor).getAccessToken();
                FacebookAuthCredential credential = new FacebookAuthCredential(token.getToken());

                // The completion listener is tied to the activity, so it is removed if the
                // activity stops before the task ends.
                FacebookProvider.this.auth.signInWithCredential(credential)
                        .addOnCompleteListener(FacebookProvider.this.activity,
                                new FacebookLoginListener(FacebookProvider.this, FacebookProvider.this));
            }

            @Override
            public void onCancel() {
                // Cancel and error both report null without logging, so the receiver cannot tell
                // them apart.
                if (FacebookProvider.this.callback != null) {
                    FacebookProvider.this.callback.onResult(null);
                }

            }

            @Override
            public void onError(FacebookException error) {
                if (FacebookProvider.this.callback != null) {
                    FacebookProvider.this.callback.onResult(null);
                }

            }
        };

        // Registers on the manager created above, the same one onActivityResult forwards to.
        loginButton.getLoginManager().registerCallback(callback, abstractFacebookCallback);
    }

    /**
     * Must be called from the hosting activity's onActivityResult after startLogin, or the login
     * result never reaches the registered callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

}
