/*
 * Runs Google sign-in and then signs in to Firebase with the obtained credential. startLogin
 * builds sign-in options bound to the web client id, starts a sign-out of the Google client, and
 * launches the sign-in intent with request code GOOGLE_SIGN_IN; the hosting activity must forward
 * its result to onActivityResult. There a cancel reports this provider with an empty userId, a
 * success fills the profile fields and starts the Firebase sign-in whose outcome
 * GoogleSignInListener reports, and an ApiException is logged, shown and reported as null.
 */
package app.auth.provider;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import net.obviren.gamestation.utils.Tools;

public class GoogleProvider implements AuthProvider {
    /**
     * onActivityResult acts only on this request code, so it must match the one used to launch the
     * intent.
     */
    private static final int GOOGLE_SIGN_IN = 9001;
    /**
     * Read by GoogleSignInListener when the Firebase task ends, so a destroy before then silences
     * the report.
     */
    public AuthCallback listener;

    public String firstName    = "";
    public String lastName     = "";
    public String email        = "";
    public String displayName  = "";
    public String userId       = "";
    public String idPrefix     = "";
    public Uri photoUri        = null ;

    public FirebaseAuth auth;
    public GoogleSignInClient signInClient;
    public Activity activity;

    @Override
    public String getProvider() {
        return "gm";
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
     * Resets the profile and drops listener, auth, client and activity; a later result needs
     * startLogin to run again.
     */
    @Override
    public void destroy() {
        firstName   = "";
        lastName    = "";
        email       = "";
        displayName = "";
        userId      = "";
        idPrefix    = "";
        photoUri    = null;
        listener    = null;
        auth        = null;
        signInClient = null;
        activity    = null;
    }

    @Override
    public void startLogin(Activity activity, View button, AuthCallback listener) {
        this.activity = activity;
        GoogleSignInOptions gso = GoogleSignInOptions.z;

        // Sign-in options derived from the defaults, bound to the web client id
        new HashSet<>();
        new HashMap<>();
        Preconditions.checkNotNull(gso);
        ArrayList defaultScopes = gso.l;
        HashSet scopes = new HashSet<>(defaultScopes);
        boolean serverAuthCodeRequested = gso.o;
        boolean forceCodeForRefreshToken = gso.p;
        String serverClientId = gso.q;
        Account account = gso.m;
        String hostedDomain = gso.r;
        Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions = GoogleSignInOptions.D0(gso.s);
        String logSessionId = gso.t;
        Preconditions.checkNotEmpty("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com");
        // Throws IllegalArgumentException with the given message if the base options already hold
        // a different server client id; null or the same id passes.
        Preconditions.checkArgument(serverClientId == null || serverClientId.equals("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"),
                "two different server client ids provided");
        scopes.add(GoogleSignInOptions.v);
        if (scopes.contains(GoogleSignInOptions.y) && scopes.contains(GoogleSignInOptions.x)) {
            scopes.remove(GoogleSignInOptions.x);
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.w);
        }
        ArrayList scopeList = new ArrayList<>(scopes);
        // Rebuilds the options from the values read above, with the web client id as server client
        // id.
        GoogleSignInOptions options = new GoogleSignInOptions(3, scopeList, account, true, serverAuthCodeRequested,
                forceCodeForRefreshToken, "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com", hostedDomain, extensions,
                logSessionId);
        Preconditions.checkNotNull(options);

        this.signInClient = new GoogleSignInClient(this.activity, options);
        this.auth         = FirebaseAuth.getInstance();
        this.listener     = listener;

        // Sign-out is started but not awaited before the intent is launched; when it completes,
        // GoogleSignOutListener empties the profile fields.
        this.signInClient.signOut().addOnCompleteListener(this.activity, new GoogleSignOutListener(this));

		Intent signInIntent = this.signInClient.getSignInIntent();
		// The result comes back through the activity's onActivityResult, which has to call this
		// provider's onActivityResult.
		this.activity.startActivityForResult(signInIntent, GOOGLE_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == GOOGLE_SIGN_IN) {
            try {
                // Zero is Activity.RESULT_CANCELED; the listener gets this provider with an empty
                // userId, which is how a receiver tells a cancel from a success.
                if (resultCode == 0) {
                    this.userId = "";
                    if (this.listener != null) {
                        this.listener.onResult(this);
                    }

                } else {
                    // getResult throws ApiException when the intent carries a failed sign-in,
                    // which the catch below turns into a null report.
                    GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                    GoogleAuthCredential credential = new GoogleAuthCredential(account.m, null);

                    // The Firebase sign-in only starts here; the profile fields are filled below
                    // and GoogleSignInListener reports once the task completes.
                    this.auth.signInWithCredential(credential).addOnCompleteListener(this.activity, new GoogleSignInListener(this, this));

                    this.displayName = account.o;
                    if (this.displayName.length() > 24) {
                        this.displayName = this.displayName.substring(0, 24);
                    } else if (this.displayName.length() < 1) {
                        this.displayName = "user";
                    }

                    // Keeps the last 60 characters of a long address
                    this.email = account.n;
                    // Example: a 70-character address keeps characters 10 to 69; one under six
                    // characters is replaced by "@gmail.com".
                    if (this.email.length() > 60) {
                        this.email = this.email.substring(this.email.length() - 60);
                    } else if (this.email.length() < 6) {
                        this.email = "@gmail.com";
                    }

                    this.lastName = account.v;
                    // An empty last name becomes "." and an empty first name becomes "gm";
                    // otherwise each is cut to 24 characters.
                    if (this.lastName.length() > 24) {
                        this.lastName = this.lastName.substring(0, 24);
                    } else if (this.lastName.length() < 1) {
                        this.lastName = ".";
                    }

                    this.firstName = account.u;
                    if (this.firstName.length() > 24) {
                        this.firstName = this.firstName.substring(0, 24);
                    } else if (this.firstName.length() < 1) {
                        this.firstName = "gm";
                    }
                    this.userId = account.l;
                    // Needs a userId of at least nine characters, as in the other providers.
                    this.idPrefix = this.userId.substring(0, 9);
                    this.photoUri = account.p;
                }

            }
            catch (ApiException exception) {
                Tools.logException("OAuthGoogle", "activityResult", "GoogleSignInAccount exception", exception);

                // The toast needs both an activity and a message; the null report below is sent
                // regardless.
                if ( (this.activity != null) && (exception.getMessage() != null) ) {
                    Tools.showToast(this.activity, exception.getMessage());
                }

                if (this.listener != null) {
                    this.listener.onResult(null);
                }
            }
        }
    }

}
