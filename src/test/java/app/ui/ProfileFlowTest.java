/*
 * Robolectric tests of the profile area against the local backend, reusing ShopFlowTest's helpers
 * to register and sign in users. It covers the profile summary, update form, item box, photo
 * upload, language choice, about and help pages. shown waits for a fragment of a given type in
 * frmMain after the app's delayed navigation, and profile signs in, opens the profile and waits
 * for text in its summary. Several flows end by starting SplashActivity or by finishing a screen;
 * the test then signs in again to check what the backend stored.
 */
package app.ui;

import static app.billing.ShopFlowTest.next;
import static app.billing.ShopFlowTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import app.billing.ShopFlowTest;

import com.android.billingclient.api.ProxyBillingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.LoginActivity;
import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.activities.ShopActivity;
import net.obviren.gamestation.activities.SplashActivity;
import net.obviren.gamestation.activities.UploadProfilePhotoActivity;
import net.obviren.gamestation.utils.AppController;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import testsupport.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class ProfileFlowTest {
    @Before
    public void setUp() {
        LocalBackend.start();
    }

    @After
    public void tearDown() {
        // Resets the paid flag so purchases in later tests start unpaid.
        ProxyBillingActivity.setPaid(false);
    }

    /** The screen in frmMain once the app's delayed navigation has run. */
    static <T> T shown(MainActivity main, Class<T> type) {
        // Advancing 200 ms runs navigation the app posts with a delay. idleUntil then covers
        // screens that appear only after a backend answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(LocalBackend.idleUntil(() -> type.isInstance(main.getFragmentManager().findFragmentById(R.id.frmMain))));
        return type.cast(main.getFragmentManager().findFragmentById(R.id.frmMain));
    }

    static ProfileFragment profile(String name, String text) {
        MainActivity main = signIn(name);
        main.selectDrawerItem(R.id.nav_profile);
        ProfileFragment profile = shown(main, ProfileFragment.class);
        // The summary fills in after the backend answers, so this waits for the text instead of
        // reading it at once.
        assertTrue(LocalBackend.idleUntil(() -> profile.summaryText.getText().toString().contains(text)));
        return profile;
    }

    @Test
    public void anUpdateChangesWhatTheProfileShows() throws Exception {
        String name = ShopFlowTest.newUser();
        ProfileFragment profile = profile(name, "Pat Lee");
        MainActivity main = (MainActivity) profile.getActivity();
        profile.getView().findViewById(R.id.btnProfileUpdate).performClick();
        UpdateProfileFragment form = shown(main, UpdateProfileFragment.class);
        assertEquals(name, form.usernameInput.getText().toString());
        form.firstNameInput.setText("Kim");
        // The form is sent with the password newUser registered.
        form.passwordInput.setText("secret123");
        form.updateButton.performClick();
        // A successful update restarts through SplashActivity, and signing in again must show the
        // new first name "Kim".
        assertEquals(SplashActivity.class.getName(), next(main).getComponent().getClassName());
        profile(name, "Kim Lee");
    }

    @Test
    public void theUpdateFormRefusesABadEmailBeforeAsking() throws Exception {
        MainActivity main = (MainActivity) profile(ShopFlowTest.newUser(), "Pat").getActivity();
        AppController.getInstance().navigate("R.id.nav_profile.update_profile");
        UpdateProfileFragment form = shown(main, UpdateProfileFragment.class);
        // An address without a dot after "@" is refused in the form. The refusal shows in the
        // coordinator layout and the button stays enabled.
        form.emailInput.setText("pat@example");
        form.passwordInput.setText("secret123");
        form.updateButton.performClick();
        String refusal = main.getString(R.string.txt_email_not_valid);
        assertTrue(LocalBackend.idleUntil(() -> ContentScreensTest.shows(form.coordinatorLayout, refusal)));
        assertTrue(form.updateButton.isEnabled());
    }

    @Test
    public void aBoughtRenameTicketShowsInTheItemBoxAndRenames() throws Exception {
        String name = ShopFlowTest.newUser();
        ShopActivity shop = ShopFlowTest.openShop(signIn(name)).get();
        ProxyBillingActivity.setPaid(true);
        ShopFlowTest.buy(shop, R.id.btnRenameTicket);
        // The ticket button is enabled again once the paid purchase has been handled.
        assertTrue(LocalBackend.idleUntil(() -> shop.findViewById(R.id.btnRenameTicket).isEnabled()));

        MainActivity main = (MainActivity) profile(name, name).getActivity();
        AppController.getInstance().navigate("R.id.nav_profile.item_box");
        ItemBoxFragment box = shown(main, ItemBoxFragment.class);
        // The new user's item box holds only the bought ticket, shown with the never-expires text.
        assertTrue(LocalBackend.idleUntil(() -> box.items.size() == 1));
        ListView list = box.getView().findViewById(R.id.item_listview);
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(ContentScreensTest.shows(row, "Rename ticket") && ContentScreensTest.shows(row, main.getString(R.string.txt_itemlist_expiredate_infinite)));

        // Clicking the ticket opens the update form with the rename switch on and the new-name
        // field enabled.
        list.performItemClick(row, 0, 0);
        UpdateProfileFragment form = shown(main, UpdateProfileFragment.class);
        assertTrue(form.renameTicketSwitch.isChecked() && form.newUsernameInput.isEnabled());
        form.newUsernameInput.setText(name + "x");
        form.renameButton.performClick();
        // Renaming finishes the main screen and saves the new name as the login name. The new name
        // is then used to sign in again.
        assertTrue(LocalBackend.idleUntil(main::isFinishing));
        assertEquals(name + "x", main.getSharedPreferences("USER_LOGIN", 0).getString("mobile", null));
        profile(name + "x", name + "x");
    }

    @Test
    public void itemsListUntilAnEmptyIdAndShowTheirExpiryReadAsGmt() throws Exception {
        MainActivity main = (MainActivity) profile(ShopFlowTest.newUser(), "Pat").getActivity();
        AppController.getInstance().navigate("R.id.nav_profile.item_box");
        ItemBoxFragment box = shown(main, ItemBoxFragment.class);
        assertTrue(LocalBackend.idleUntil(() -> box.adapter != null));
        // org.json accepts single quotes and unquoted keys. Each formatted row ends in a comma so
        // that rows can be concatenated.
        String item = "{id:'%d',item_code:'a001c_gf0100',item_name:'Pass',drawable_image:'',obtain_gmt:'%s',use_gmt:'',expire_gmt:'%s'},";
        // Row 1 is complete, row 2 has empty dates, and row 3 has an unreadable obtain_gmt.
        // Listing stops at the row with an empty id, so the row after it is never read.
        JSONArray rows = new JSONArray("[" + String.format(item, 1, "2030-01-01 00:00:00", "2030-01-02 03:04:05") + String.format(item, 2, "", "")
                + String.format(item, 3, "tomorrow", "2030-01-02 03:04:05") + "{id:''},{id:'4'}]");
        new ItemsResponseListener(box, box.getView()).onResponse(rows);
        assertEquals(3, box.items.size());
        // The expected value is row 1's expire_gmt read in GMT, as milliseconds since the epoch.
        assertEquals(1893553445000L, box.items.get(0).expireDate.getTime());
        // no expiry given, or an unreadable date before it
        assertNull(box.items.get(1).expireDate);
        assertNull(box.items.get(2).expireDate);
        ListView list = box.getView().findViewById(R.id.item_listview);
        // The first row's expiry is shown formatted, with its year.
        assertTrue(ContentScreensTest.shows(list.getAdapter().getView(0, null, list), "2030"));
        assertEquals(3, list.getCount());
        // an item lacking a field: the cleared list is still told to the view
        new ItemsResponseListener(box, box.getView()).onResponse(new JSONArray("[{id:'5'}]"));
        // The second response fails on its incomplete item and leaves the list empty.
        assertEquals(0, list.getCount());
    }

    @Test
    public void anUploadedPhotoBecomesTheAvatar() throws Exception {
        String name = ShopFlowTest.newUser();
        MainActivity main = (MainActivity) profile(name, name).getActivity();
        // Storage permissions are granted so the upload screen goes on to start its picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppController.getInstance().navigate("R.id.nav_profile.upload_profile_photo");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The navigation started the upload screen, which on setup starts the image picker for a
        // result.
        UploadProfilePhotoActivity upload = Robolectric.buildActivity(UploadProfilePhotoActivity.class, next(main)).setup().get();
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a picked file that is no image decodes to null, as on a device
        File text = new File(upload.getCacheDir(), "note.txt");
        Files.write(text.toPath(), "no picture".getBytes());
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        // The text file is refused with a toast, and the upload screen keeps waiting for another
        // pick.
        assertEquals(upload.getString(R.string.txt_please_select_an_image), ShadowToast.getTextOfLatestToast());
        File png = new File(upload.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A real 40 by 30 PNG is accepted and encoded.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertFalse(upload.encodedPhoto.isEmpty());
        upload.uploadButton.performClick();
        assertTrue(LocalBackend.idleUntil(upload::isFinishing));
        signIn(name);
        // Signing in again reloads the user, whose avatar must now be the uploaded file's name.
        assertEquals(upload.photoFileName, AppController.getInstance().userAvatar);
    }

    @Test
    public void choosingALanguageStoresItAndRestarts() throws Exception {
        MainActivity main = signIn(ShopFlowTest.newUser());
        main.selectDrawerItem(R.id.nav_language);
        LanguageFragment languages = shown(main, LanguageFragment.class);
        ListView list = languages.getView().findViewById(R.id.language_listview);
        // The row at position 1 is clicked with id 2. The app stores "en" and restarts through
        // SplashActivity.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 2);
        assertEquals(SplashActivity.class.getName(), next(main).getComponent().getClassName());
        assertEquals("en", AppController.getInstance().language);
    }

    @Test
    public void aFailedLanguageChangeClearsTheRowAndStays() throws Exception {
        MainActivity main = signIn(ShopFlowTest.newUser());
        main.selectDrawerItem(R.id.nav_language);
        ListView list = shown(main, LanguageFragment.class).getView().findViewById(R.id.language_listview);
        View row = list.getAdapter().getView(1, null, list);
        // With the backend stopped the change request fails, so the row's background returns to
        // transparent and no activity starts.
        LocalBackend.stop();
        list.performItemClick(row, 1, 2);
        assertTrue(LocalBackend.idleUntil(() -> ((ColorDrawable) row.getBackground()).getColor() == Color.TRANSPARENT));
        // The backend is started again before the final check so later tests find it running.
        LocalBackend.start();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void loggedOutTheProfileLeadsToTheLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectDrawerItem(R.id.nav_profile);
        // Logged out, the profile shows an alert dialog whose positive button starts
        // LoginActivity.
        shown(main, ProfileFragment.class);
        ((AlertDialogFragment) main.getFragmentManager().findFragmentByTag("alertdialog")).getDialog().findViewById(R.id.btnPositive).performClick();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void aboutListsItsRowsAndHelpShowsTheBackendsHelpPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectDrawerItem(R.id.nav_about_app);
        // The about screen lists ten rows.
        assertEquals(10, shown(main, AboutFragment.class).items.size());
        main.selectDrawerItem(R.id.nav_help);
        WebViewFragment page = shown(main, WebViewFragment.class);
        // The help page comes from the backend and is loaded with loadDataWithBaseURL, so the test
        // waits for that call before checking its heading.
        assertTrue(LocalBackend.idleUntil(() -> shadowOf(page.webView).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(page.webView).getLastLoadDataWithBaseURL().data.contains("<h1>Help</h1>"));
    }
}
