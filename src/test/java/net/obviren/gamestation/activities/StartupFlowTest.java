/*
 * Drives the app's startup screens under Robolectric against the local backend that setUp starts
 * before each test. The covered paths are onboarding from the first splash through the loading
 * splash to the main screen and login, the ad consent choice, the footer and drawer items, and
 * retrying user info after an error. It also covers the status dialogs the loading splash shows
 * for maintenance, a system error, a required update and no network. Backend settings and consent
 * status are process-wide, so tearDown puts back the maintenance flag "0", the version code "333"
 * and consent status UNKNOWN. Waits for asynchronous replies go through LocalBackend.idleUntil,
 * which keeps running the main looper until a condition holds, and statusDialog finds the dialog
 * fragment the same way.
 */
package net.obviren.gamestation.activities;

import static app.billing.ShopFlowTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import app.services.ConsentManager;
import app.ui.AlertDialogFragment;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.time.Duration;

import net.obviren.gamestation.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class StartupFlowTest {
    @Before
    public void setUp() {
        // Every test needs the backend up; the user info and no-network tests stop it and start it
        // again themselves partway through.
        LocalBackend.start();
    }

    @After
    public void tearDown() {
        // The server is shared through the system class loader, so a setting left over from the
        // maintenance or update tests would reach every later test.
        LocalBackend.setting("setting_android_maintenance", "0");
        LocalBackend.setting("setting_version_code", "333");
        // Consent status is a static field that outlives the activity, so it is put back to
        // UNKNOWN for the next test.
        ConsentInformation.status = ConsentStatus.UNKNOWN;
    }

    @Test
    public void onboardingLeadsThroughTheSplashToTheMainScreen() {
        // setup() runs create, start and resume; the skip button is then clicked directly through
        // the activity's field.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.skipButton.performClick();
        // The intent that the skip click started becomes the loading splash's launch intent, so
        // the test follows the same chain the app takes.
        OneSplashActivity loading = Robolectric.buildActivity(OneSplashActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Intent toMain = next(loading);
        // The extra holds the text "R.id.nav_login", not a resource id number.
        assertEquals("R.id.nav_login", toMain.getStringExtra("LaunchActivityViaHomeScreen"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // With no user logged in, MainActivity reports "Not Login" and starts LoginActivity
        // straight away.
        assertEquals("Not Login", MainActivity.loginStatus);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the ad consent form, with the privacy page from the settings: non-personalized ads
        AlertDialog form = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idles the main looper so the work the click posted has run before the consent choice is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ConsentManager.isAdPersonalized(main));
        // the next start skips the onboarding
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A second SplashActivity in the same test goes straight to the loading splash, so the
        // skipped onboarding is remembered past the first activity instance.
        assertEquals(OneSplashActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFooterOpensTheCategoriesAndSendsGuestsToLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the looper clock by a second so delayed posts from start-up have run before the
        // first click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.ftbtnCategory).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The category list fills asynchronously, so a plain assert would run before the reply;
        // this waits for exactly three items.
        assertTrue(LocalBackend.idleUntil(() -> main.categoryFragment.items.size() == 3));
        assertEquals(main.getString(R.string.nav_category), main.getTitle().toString());
        // For a guest, the profile button starts LoginActivity instead of showing a profile.
        main.findViewById(R.id.ftbtnMyprofile).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactWritesToTheSupportAddressAndShareSendsTheStoreLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // selectDrawerItem drives the drawer's handler directly, without opening the drawer.
        main.selectDrawerItem(R.id.nav_contact);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Contact starts a chooser, so the mail intent is the EXTRA_INTENT inside it; only the
        // part before "?" is compared, leaving any query such as a subject out of the check.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:" + main.getString(R.string.sub_about_app_email), mail.getDataString().split("\\?")[0]);
        main.selectDrawerItem(R.id.nav_share_app);
        // Share is wrapped in a chooser the same way, and its text is the store link string.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.txt_update_url), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void userInfoFillsTheRoleAndRetriesAfterAnError() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // loadUserInfo reads the static user id, so it is set before the call.
        MainActivity.userId = "2";
        // A one-element array lets the callback lambda record completion, since a local boolean
        // could not be assigned from inside it.
        boolean[] done = {false};
        // With the backend down, the first request fails and the error dialog appears.
        LocalBackend.stop();
        main.loadUserInfo(main, () -> done[0] = true);
        assertTrue(LocalBackend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        // The backend is started again before the retry button is pressed, so the retried request
        // gets an answer.
        LocalBackend.start();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(LocalBackend.idleUntil(() -> done[0]));
        // The values are what the retried request stored in MainActivity's static fields.
        assertEquals("3", MainActivity.userName);
        assertEquals("Silver", MainActivity.roleTitle);
    }

    /**
     * Polls for the fragment tagged "alertdialog" for up to idleUntil's ten seconds, failing the
     * test if it never appears, then returns it.
     */
    AlertDialogFragment statusDialog(OneSplashActivity loading) {
        assertTrue(LocalBackend.idleUntil(() -> loading.getSupportFragmentManager().findFragmentByTag("alertdialog") != null));
        return (AlertDialogFragment) loading.getSupportFragmentManager().findFragmentByTag("alertdialog");
    }

    @Test
    public void maintenanceAndASystemErrorShowTheirDialogAndOkCloses() {
        LocalBackend.setting("setting_android_maintenance", "1");
        OneSplashActivity loading = Robolectric.buildActivity(OneSplashActivity.class).setup().get();
        AlertDialogFragment dialog = statusDialog(loading);
        assertEquals(loading.getString(R.string.txt_maintenance_title), dialog.title);
        // In these status dialogs the negative button closes the dialog and finishes the activity.
        dialog.dialogView.findViewById(R.id.btnNegative).performClick();
        assertTrue(loading.isFinishing());
        // no version set: the backend answers a system error
        LocalBackend.setting("setting_version_code", "");
        // A fresh activity is needed because the first one is finishing; it sends its startup
        // requests again with the new setting.
        OneSplashActivity failed = Robolectric.buildActivity(OneSplashActivity.class).setup().get();
        dialog = statusDialog(failed);
        assertEquals(failed.getString(R.string.err_system_title), dialog.title);
        assertEquals(failed.getString(R.string.err_system_exception_error), dialog.message);
        dialog.dialogView.findViewById(R.id.btnNegative).performClick();
        assertTrue(failed.isFinishing());
    }

    @Test
    public void theStatusDialogClosesWhenItsScreenPauses() {
        LocalBackend.setting("setting_android_maintenance", "1");
        // The controller is kept so the activity can be paused after the dialog shows.
        ActivityController<OneSplashActivity> loading = Robolectric.buildActivity(OneSplashActivity.class).setup();
        statusDialog(loading.get());
        loading.pause();
        // Idling lets the dismissal that the pause triggers run before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(loading.get().getSupportFragmentManager().findFragmentByTag("alertdialog"));
    }

    @Test
    public void updateRequiredOffersTheStore() {
        // "334" is one above the "333" that tearDown restores, which makes the loading splash ask
        // for an update.
        LocalBackend.setting("setting_version_code", "334");
        OneSplashActivity loading = Robolectric.buildActivity(OneSplashActivity.class).setup().get();
        AlertDialogFragment dialog = statusDialog(loading);
        // The positive button opens the store link with ACTION_VIEW and finishes the loading
        // screen.
        dialog.dialogView.findViewById(R.id.btnPositive).performClick();
        Intent store = shadowOf(loading).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(loading.getString(R.string.txt_update_url), store.getDataString());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void noNetworkOffersToTryAgain() {
        // Stopping the backend before the activity is built makes its very first request fail.
        LocalBackend.stop();
        OneSplashActivity loading = Robolectric.buildActivity(OneSplashActivity.class).setup().get();
        // No network shows a plain AlertDialog rather than the tagged status fragment, so it is
        // found through ShadowAlertDialog.
        assertTrue(LocalBackend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        LocalBackend.start();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Retry finishes this activity and starts a new OneSplashActivity, so the whole startup
        // runs again rather than one request.
        assertTrue(LocalBackend.idleUntil(loading::isFinishing));
        assertEquals(OneSplashActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }
}
