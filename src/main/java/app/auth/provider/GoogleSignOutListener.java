/*
 * Runs when GoogleProvider's sign-out task finishes, successful or not, and resets the provider's
 * profile strings to empty and photo to null, leaving listener, auth and client untouched.
 */
package app.auth.provider;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GoogleSignOutListener implements OnCompleteListener<Void> {
    public final GoogleProvider provider;

    public GoogleSignOutListener(GoogleProvider provider) {
        this.provider = provider;
    }
    @Override
    public void onComplete(Task<Void> task) {
        provider.firstName   = "";
        provider.lastName    = "";
        provider.email       = "";
        provider.displayName = "";
        provider.userId      = "";
        provider.idPrefix    = "";
        provider.photoUri    = null;
    }

}
