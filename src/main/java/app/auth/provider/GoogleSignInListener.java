/*
 * Reports the Firebase credential sign-in started in GoogleProvider.onActivityResult: success
 * passes callbackProvider to the provider's listener, whose profile fields GoogleProvider already
 * filled; failure logs and toasts the exception message when there is one, then passes null.
 */
package app.auth.provider;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

import net.obviren.gamestation.utils.Tools;

public class GoogleSignInListener implements OnCompleteListener<AuthResult> {
    public final GoogleProvider provider;
    public final GoogleProvider callbackProvider;

    public GoogleSignInListener(GoogleProvider provider, GoogleProvider callbackProvider) {
        this.provider = provider;
        this.callbackProvider = callbackProvider;
    }
    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            FirebaseUser user = this.provider.auth.getCurrentUser();
            // A null listener, as after destroy, gets nothing.
            if (this.provider.listener != null)
                this.provider.listener.onResult(this.callbackProvider);

        } else {
            // Logging and toast are skipped when the task has no exception message, but the null
            // report still goes out.
            if ( (task.getException() != null) && (task.getException().getMessage() != null) ) {
                Tools.logException("OAuthGoogle", "firebaseAuthWithGoogle", "signInWithCredential:failure", task.getException());

                if (this.provider.activity != null)
                    Tools.showToast(this.provider.activity, task.getException().getMessage());
            }

            if (this.provider.listener != null) {
                this.provider.listener.onResult(null);
            }
        }
    }

}
