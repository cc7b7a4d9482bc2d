/*
 * Finishes a Facebook sign-in once the Firebase credential task completes: on success it copies
 * the current Firebase user's name, id, email and photo into the FacebookProvider's public fields,
 * then calls that provider's callback with callbackProvider; on failure it logs the task's
 * exception and calls the callback with null. It reads auth and callback from the provider, so
 * FacebookProvider.startLogin must have set them first.
 */
package app.auth.provider;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

import net.obviren.gamestation.utils.Tools;

public class FacebookLoginListener implements OnCompleteListener<AuthResult> {
    public final FacebookProvider provider;
    /**
     * Object given to the callback on success; FacebookProvider passes itself both here and as
     * provider.
     */
    public final FacebookProvider callbackProvider;

    public FacebookLoginListener(FacebookProvider provider, FacebookProvider callbackProvider) {
        this.provider = provider;
        this.callbackProvider = callbackProvider;
    }
    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            FirebaseUser user = this.provider.auth.getCurrentUser();
            FirebaseUser profile = user;

            this.provider.displayName = profile.getDisplayName();
            // Example: a 30-character name keeps characters 0 to 23; an empty name becomes "user".
            if (provider.displayName.length() > 24) {
                provider.displayName = provider.displayName.substring(0, 24);
            } else if (provider.displayName.length() < 1) {
                provider.displayName = "user";
            }

            this.provider.userId = profile.getUid();
            this.provider.idPrefix = provider.userId.substring(0, 9);
            this.provider.email = profile.getEmail();

            // Split the display name into first and last name at the first space
            provider.firstName = profile.getDisplayName();
            provider.lastName = ".";
            // indexOf above 0 needs a space after at least one character: "Ann Lee Smith" gives
            // "Ann" and "Lee Smith", while "Ann" keeps lastName ".".
            if (provider.firstName.indexOf(" ") > 0) {
                provider.firstName = profile.getDisplayName().substring(0, provider.firstName.indexOf(" ")).trim();
                provider.lastName = profile.getDisplayName().substring(profile.getDisplayName().indexOf(" ")).trim();
            }
            // Both parts come from the full display name, not the cut one, so each is limited to
            // 24 characters on its own.
            if (provider.firstName.length() > 24) {
                provider.firstName = provider.firstName.substring(0, 24);
            }
            if (provider.lastName.length() > 24) {
                provider.lastName = provider.lastName.substring(0, 24);
            }

            this.provider.photoUri = user.getPhotoUrl();
            this.provider.callback.onResult(this.callbackProvider);

        } else {
            Tools.logException("OAuthFacebook", "handleFacebookAccessToken", "Authentication failed.", task.getException());
            this.provider.callback.onResult(null);
        }
    }
}
