/*
 * Robolectric tests for the Google, Facebook and Twitter login providers. Each test starts a login
 * from a bare activity, runs the sign-in screen the provider started, feeds that screen's result
 * back through onActivityResult, and then checks what the callback appended to results. Accounts
 * are set on the sign-in screen classes inside a test. signOut clears all of them, together with
 * the Firebase and Facebook sessions, after every test so no account carries into the next one.
 */
package app.auth.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.facebook.FacebookActivity;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.OAuthProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthProvidersTest {
    /**
     * JUnit makes a new instance for each test, so the activity and results list are fresh every
     * time. results keeps every value passed to the callback, null included.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<AuthProvider> results = new ArrayList<>();

    @After
    public void signOut() {
        SignInHubActivity.setAccount(null);
        FacebookActivity.setAccount(null, null, null);
        OAuthProvider.setAccount(null, null, null);
        FirebaseAuth.getInstance().signOut();
        LoginManager.getInstance().logOut();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so callbacks posted by the providers complete
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the sign-in screen that the provider started and hands its answer back, as LoginActivity does. */
    private void answerSignInScreen(AuthProvider provider) throws ClassNotFoundException {
        // Takes the latest startActivityForResult call recorded on the activity, so the provider
        // must have started its screen before this runs.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The component's class name is resolved so the real screen class is built; asSubclass
        // throws ClassCastException if it is not an Activity.
        Class<? extends Activity> screenClass = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(screenClass, started.intent).setup().get();
        // The result code and intent are whatever the screen set while it was set up.
        provider.onActivityResult(started.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    private void clickFacebook(FacebookProvider provider) {
        LoginButton button = new LoginButton(activity, null);
        // The Facebook provider takes the clicked view, so the login is started from the button's
        // own listener; performClick runs it at once.
        button.setOnClickListener(v -> provider.startLogin(activity, v, results::add));
        button.performClick();
    }

    @Test
    public void googleCancelledReportsAnEmptyUser() throws Exception {
        GoogleProvider provider = new GoogleProvider();
        provider.startLogin(activity, null, results::add);
        idle();
        answerSignInScreen(provider);
        // Equality with a one-element list shows the callback ran exactly once and was given the
        // provider itself.
        assertEquals(List.of(provider), results);
        // A cancelled Google login still reports the provider, with an empty user id rather than
        // null.
        assertEquals("", provider.getUserId());
    }

    @Test
    public void facebookSignsInThroughFirebaseAndSplitsTheName() throws Exception {
        // The name splits at its first space: "Ada" becomes the first name and "Lovelace King" the
        // last name.
        FacebookActivity.setAccount("1234567890", "Ada Lovelace King", "ada@example.com");
        FacebookProvider provider = new FacebookProvider();
        clickFacebook(provider);
        answerSignInScreen(provider);
        assertEquals(List.of(provider), results);
        assertEquals("Ada", provider.getFirstName());
        assertEquals("Lovelace King", provider.getLastName());
        assertEquals("ada@example.com", provider.getEmail());
        // Only the prefix's length, 9, is checked, not its characters.
        assertEquals(9, provider.getIdPrefix().length());
    }

    @Test
    public void facebookCancelledReportsNull() throws Exception {
        FacebookProvider provider = new FacebookProvider();
        clickFacebook(provider);
        answerSignInScreen(provider);
        // With no account set, the Facebook screen cancels, and the callback gets a single null.
        assertEquals(1, results.size());
        assertNull(results.get(0));
    }

    @Test
    public void twitterCancelledReportsNullAndShowsTheReason() {
        TwitterProvider provider = new TwitterProvider();
        // Twitter starts no screen here; its cancellation arrives after the looper idles, reported
        // as null, and its message is shown as a toast.
        provider.startLogin(activity, null, results::add);
        idle();
        assertEquals(1, results.size());
        assertNull(results.get(0));
        assertEquals("The web operation was canceled by the user.", ShadowToast.getTextOfLatestToast());
    }
}
