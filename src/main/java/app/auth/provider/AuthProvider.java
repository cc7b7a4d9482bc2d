package app.auth.provider;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * One external sign-in. The getters keep the last result until destroy resets them.
 */
public interface AuthProvider {
    // Short code of the sign-in provider
    String getProvider();
    String getFirstName();
    String getLastName();
    String getEmail();
    String getDisplayName();
    String getUserId();
    // First nine characters of the user id
    String getIdPrefix();
    Uri getPhotoUri();

    // Receives the provider, or null when the sign-in did not succeed
    interface AuthCallback {
        void onResult(AuthProvider provider);
    }

    /**
     * May report through the listener before returning, or later.
     */
    void startLogin(Activity activity, View button, AuthCallback listener);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void destroy();
}
