/*
 * Runs the account screens against a local backend: sign-up with a picked avatar, login, logout,
 * auto-login, guest sign-up, password recovery and social sign-in. The backend is started before
 * each test, and the main activity is built, which also points Tools at this app's files. Screens
 * hand off to each other through started intents, which `next` pops so the test can build the
 * following activity from them. Saved state lives in two places, the "USER_LOGIN" preferences and
 * the "user.bin" file, and it is checked after network work through LocalBackend.idleUntil.
 */
package net.obviren.gamestation.activities;

import static app.billing.ShopFlowTest.next;
import static app.ui.ContentScreensTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import app.ApiConstants;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.OAuthProvider;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {
    /**
     * Rebuilt before each test; later tests read the intents it starts and use it to drive the
     * drawer.
     */
    MainActivity main;

    @Before
    public void setUp() {
        LocalBackend.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // as OneSplashActivity does at start-up: the saved account file lives in this app's files
        Tools.init(main);
    }

    /** The sign-up form filled in for name, with an avatar picked. */
    RegisterActivity form(RegisterActivity register, String name) throws Exception {
        // Every field the form checks is filled, and terms is ticked, so only the field a test
        // overrides afterwards can cause a refusal.
        register.firstNameInput.setText("Ann");
        register.lastNameInput.setText("Lee");
        register.usernameInput.setText(name);
        register.emailInput.setText(name + "@example.org");
        register.passwordInput.setText("secret123");
        register.termsCheckBox.setChecked(true);
        // A real 20x20 PNG is written to the cache dir, so the picked URI points to a file that
        // decodes.
        File png = new File(register.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The storage permission is granted before the avatar is clicked, so the click goes
        // straight on to the picker.
        shadowOf(register.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        register.avatarImage.performClick();
        // The picker intent that the click started gets an OK result carrying the PNG's file URI,
        // as if the user had chosen it.
        shadowOf(register).receiveResult(next(register), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        return register;
    }

    @Test
    public void registerThenLogInWithTheSameAccountThenLogOut() throws Exception {
        // A suffix of up to six digits from the clock makes the name unlikely to already exist on
        // the backend.
        String name = "ann" + System.nanoTime() % 1000000;
        main.selectDrawerItem(R.id.nav_register);
        // Choosing the register drawer item starts RegisterActivity; its intent is popped from
        // main and used to build the form.
        RegisterActivity register = form(Robolectric.buildActivity(RegisterActivity.class, next(main)).setup().get(), name);
        register.findViewById(R.id.btnRegister).performClick();

        // A successful register starts the login screen, which saves the new account under
        // "mobile" in the preferences once the backend answers.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(register)).setup().get();
        SharedPreferences saved = login.getSharedPreferences("USER_LOGIN", 0);
        assertTrue(LocalBackend.idleUntil(() -> name.equals(saved.getString("mobile", null))));
        // A successful login sends main on to the splash screen.
        assertEquals(SplashActivity.class.getName(), next(main).getComponent().getClassName());

        OneSplashActivity loading = Robolectric.buildActivity(OneSplashActivity.class).setup().get();
        // The loading splash starts main again, now signed in, and the same user id must then
        // appear in the controller, in MainActivity's static field and in analytics.
        MainActivity signedIn = Robolectric.buildActivity(MainActivity.class, next(loading)).setup().get();
        assertNotNull(AppController.getInstance().userId);
        assertEquals(AppController.getInstance().userId, MainActivity.userId);
        assertEquals(MainActivity.userId, FirebaseAnalytics.getInstance(signedIn).userId);
        assertEquals("1", MainActivity.userName);
        // The uploaded avatar's stored name begins with "img_" and the username.
        assertTrue(AppController.getInstance().userAvatar.startsWith("img_" + name));
        // Logging out clears the saved "mobile" value and the controller's user id, then returns
        // to the splash screen.
        signedIn.selectDrawerItem(R.id.nav_logout);
        assertNull(saved.getString("mobile", null));
        assertNull(AppController.getInstance().userId);
        assertEquals(SplashActivity.class.getName(), next(signedIn).getComponent().getClassName());
        // the saved login logs in again with what the sign-up stored
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Auto-login reads the account saved at sign-up, so the preference is written again with
        // the same name.
        again.findViewById(R.id.btn_perform_autologin).performClick();
        assertTrue(LocalBackend.idleUntil(() -> name.equals(saved.getString("mobile", null))));
    }

    @Test
    public void aBadEmailIsRefusedAndATakenNameKeepsTheSavedAccountAndItsOwnersAvatar() throws Exception {
        RegisterActivity register = form(Robolectric.buildActivity(RegisterActivity.class).setup().get(), "rival");
        // An address with nothing after "@" is refused locally, and the snackbar shows the
        // invalid-email text.
        register.emailInput.setText("rival@");
        register.findViewById(R.id.btnRegister).performClick();
        assertTrue(shows(register.coordinatorLayout, register.getString(R.string.txt_email_not_valid)));
        // the backend refuses the name: on to the login, the saved account and its owner's avatar stay
        Tools.writeFile("user.bin", "Ann\tLee\tann\tann@example.org\tsecret123\t", false, true);
        // With a valid email, the backend refuses the name, since "rival" is already taken.
        register.emailInput.setText("rival@example.org");
        register.findViewById(R.id.btnRegister).performClick();
        assertEquals(LoginActivity.class.getName(), next(register).getComponent().getClassName());
        // The refusal leaves user.bin exactly as it was written above.
        assertEquals("Ann\tLee\tann\tann@example.org\tsecret123\t", Tools.readFile("user.bin", true));
        // The owner's profile is read straight from the backend; its body is the assertion
        // message, so a failure shows what came back.
        String owner = new String(new URL(ApiConstants.userInfoUrl + "?user_id=2").openStream().readAllBytes());
        assertTrue(owner, owner.contains("\"user_image\":\"avatar.png\""));
    }

    @Test
    public void aGuestAccountFillsTheForm() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.btnRegisterGuest).performClick();
        // The guest button fills the form from the backend with a username that begins with
        // "!guest" and ticks terms.
        assertTrue(LocalBackend.idleUntil(() -> register.usernameInput.getText().toString().startsWith("!guest")));
        assertTrue(register.termsCheckBox.isChecked());
    }

    @Test
    public void forgotPasswordAnswersFromTheSavedAccount() {
        ForgotActivity forgot = Robolectric.buildActivity(ForgotActivity.class).setup().get();
        // No account is saved yet, so the first inquiry shows the not-found text.
        forgot.findViewById(R.id.btnInquiry).performClick();
        assertTrue(shows(forgot.getWindow().getDecorView(), forgot.getString(R.string.txt_notfound_accountinformation)));
        Tools.writeFile("user.bin", "Ann\tLee\tann\tann@example.org\tsecret123\t", false, true);
        TextView password = forgot.findViewById(R.id.txvPasswordRemember);
        ((TextView) forgot.findViewById(R.id.edtUserName)).setText("ann");
        ((TextView) forgot.findViewById(R.id.edtEmailAddress)).setText("other@example.org");
        // A username that matches with an email that does not shows the wrong-input text and
        // leaves the password field empty.
        forgot.findViewById(R.id.btnInquiry).performClick();
        assertTrue(shows(forgot.getWindow().getDecorView(), forgot.getString(R.string.txt_wrong_input_the_information)));
        assertEquals("", password.getText().toString());
        ((TextView) forgot.findViewById(R.id.edtEmailAddress)).setText("ann@example.org");
        forgot.findViewById(R.id.btnInquiry).performClick();
        // When both fields match the saved account, its password is shown.
        assertEquals("secret123", password.getText().toString());
    }

    /**
     * A refusal must show the message, re-enable the login button after the request and leave no
     * "mobile" in the saved preferences.
     */
    void awaitRefusal(LoginActivity login, int message) {
        assertTrue(LocalBackend.idleUntil(() -> shows(login.getWindow().getDecorView(), login.getString(message))));
        assertTrue(LocalBackend.idleUntil(login.loginButton::isEnabled));
        assertFalse(login.getSharedPreferences("USER_LOGIN", 0).contains("mobile"));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mobileInput.setText("nobody");
        login.passwordInput.setText("wrongpass1");
        login.loginButton.performClick();
        awaitRefusal(login, R.string.txt_failed_login);
    }

    @Test
    public void aRegisteredGoogleAccountLogsIn() {
        // The fake sign-in screen answers with this account until it is reset at the end of the
        // test.
        SignInHubActivity.setAccount(new GoogleSignInAccount("109876543210987654321", "ada@example.com", "Ada Lovelace", "Ada", "Lovelace"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_sign_in_google).performClick();
        Intent signIn = next(login);
        Activity screen = Robolectric.buildActivity(SignInHubActivity.class, signIn).setup().get();
        // The sign-in screen's result code and intent are handed back to the login screen, just as
        // the platform would return them.
        shadowOf(login).receiveResult(signIn, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(LocalBackend.idleUntil(() -> "ada".equals(login.getSharedPreferences("USER_LOGIN", 0).getString("mobile", null))));
        // the account's name and the first nine digits of its id went in the form
        assertEquals("Ada Lovelace", login.mobileInput.getText().toString());
        assertEquals("109876543", login.passwordInput.getText().toString());
        // Resetting the static account keeps it from carrying over into other tests.
        SignInHubActivity.setAccount(null);
    }

    @Test
    public void anUnregisteredTwitterAccountIsRefused() {
        // This Twitter account is not registered on the backend, so login must be refused.
        OAuthProvider.setAccount("tw1234567890", "Tom", "tom@example.org");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_sign_in_twitter).performClick();
        awaitRefusal(login, R.string.txt_openiduser_notregistered);
        // Even when refused, the provider's display name is left in the form.
        assertEquals("Tom", login.mobileInput.getText().toString());
        // Clearing the static account keeps it from carrying over into other tests.
        OAuthProvider.setAccount(null, null, null);
    }
}
