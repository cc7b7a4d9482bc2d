/*
 * End-to-end Robolectric tests of the shop against the local backend. A user is registered over
 * HTTP, signed in through the loading and main screens, and the shop is opened from the drawer;
 * purchases, exchanges, level-ups and gacha draws are then driven by clicks. Store purchases pass
 * through ProxyBillingActivity, whose paid flag a test may set and tearDown resets. Backend
 * answers arrive asynchronously, so every wait goes through LocalBackend.idleUntil. The static
 * helpers newUser, next, signIn, openShop and buy are reused by other test classes.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import app.ApiConstants;
import app.ui.GachaListFragment;
import app.ui.GachaResultFragment;
import app.ui.ShopDialogFragment;

import com.android.billingclient.api.ProxyBillingActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.activities.OneSplashActivity;
import net.obviren.gamestation.activities.ShopActivity;
import net.obviren.gamestation.activities.ShowWebViewContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class ShopFlowTest {
    /**
     * These three fields are set only by openShop(String) and stay null until a test calls it.
     */
    MainActivity main;
    ShopActivity shop;
    ActivityController<ShopActivity> shopController;

    @Before
    public void setUp() {
        LocalBackend.start();
    }

    @After
    public void tearDown() {
        // Resets the paid flag so a later test starts with purchases unpaid unless it sets the
        // flag itself.
        ProxyBillingActivity.setPaid(false);
    }

    /** A new account on the backend; its name. */
    public static String newUser() throws IOException {
        // The name is "u" plus the nanosecond clock modulo 10^9. For example, 123456789012 gives
        // "u456789012".
        String name = "u" + System.nanoTime() % 1000000000L;
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiConstants.registerUrl).openConnection();
        // With output enabled the connection sends the form as a request body; that body must be
        // written before getResponseCode, which sends the request and reads the status.
        connection.setDoOutput(true);
        // "%40" is the URL-encoded "@" of the email. newUser's password and names are the values
        // later tests rely on, such as "Pat Lee" and "secret123".
        connection.getOutputStream().write(("user_username=" + name + "&user_password=secret123&user_firstname=Pat"
                + "&user_lastname=Lee&user_email=" + name + "%40example.org").getBytes());
        // Registration must answer 200, or the test fails here rather than later at sign-in.
        assertEquals(200, connection.getResponseCode());
        return name;
    }

    public static Intent next(Activity activity) {
        // Waits until the activity has started something, then consumes that intent, so the next
        // call sees the activity started after it.
        assertTrue(LocalBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the app as the saved login name would: the loading screen, then the main screen. */
    public static MainActivity signIn(String name) {
        // commit writes synchronously, so the loading screen built next already finds the name
        // under "mobile".
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_LOGIN", 0).edit().putString("mobile", name).commit();
        OneSplashActivity loading = Robolectric.buildActivity(OneSplashActivity.class).setup().get();
        // The main screen is built from the intent the loading screen started, as the app would
        // open it.
        return Robolectric.buildActivity(MainActivity.class, next(loading)).setup().get();
    }

    /** The shop opened from the drawer, with the backend's prices loaded. */
    public static ActivityController<ShopActivity> openShop(MainActivity main) {
        main.selectDrawerItem(R.id.nav_shop);
        ActivityController<ShopActivity> controller = Robolectric.buildActivity(ShopActivity.class, next(main)).setup();
        // Prices come from the backend, so this waits until itemPrices holds at least one entry.
        assertTrue(LocalBackend.idleUntil(() -> controller.get().shopManager.itemPrices.length() > 0));
        return controller;
    }

    void openShop(String name) {
        main = signIn(name);
        shopController = openShop(main);
        shop = shopController.get();
    }

    String label(int id) {
        return ((TextView) shop.findViewById(id)).getText().toString();
    }

    void awaitLabels(String diamonds, String coins) {
        // Each label must start with the number followed by a space. Waiting for "4" therefore
        // does not match a label reading "40 …".
        assertTrue(LocalBackend.idleUntil(() -> label(R.id.txtDiamonds).startsWith(diamonds + " ")
                && label(R.id.txtCoins).startsWith(coins + " ")));
    }

    AlertDialog confirm() {
        // Accepts the most recent alert dialog and returns it, so a caller can tell it apart from
        // a dialog shown later.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    /** Buys a billing item; the stand-in store answers as the test set it. */
    public static void buy(ShopActivity shop, int buttonId) {
        // The click starts ProxyBillingActivity; building that intent lets it answer paid or
        // unpaid as setPaid left it.
        shop.findViewById(buttonId).performClick();
        Robolectric.buildActivity(ProxyBillingActivity.class, next(shop)).setup();
    }

    @Test
    public void theShopOpensFromItsTargetWithPricesAndBalances() {
        // Relies on the backend's existing "rival" account, with its role and its balances of 40
        // diamonds and 900 coins.
        openShop("rival");
        assertEquals("Silver", label(R.id.txtRoleTitle));
        awaitLabels("40", "900");
        assertEquals("$0.99", label(R.id.btnBillingC01));
        assertEquals("100 Diamond(s)", label(R.id.btnExchangeDC01));
        assertEquals("1000 coins", label(R.id.btnLevelup));
    }

    @Test
    public void anUnpaidPurchaseChangesNothing() throws IOException {
        openShop(newUser());
        buy(shop, R.id.btnBillingC06);
        // After the unpaid answer the adapter state reaches 3 and the button stays disabled until
        // the shop pauses and resumes.
        assertTrue(LocalBackend.idleUntil(() -> shop.shopAdapter.state == 3));
        assertTrue(!shop.findViewById(R.id.btnBillingC06).isEnabled());
        shopController.pause().resume();
        assertTrue(shop.findViewById(R.id.btnBillingC06).isEnabled());
        // Reloading user info confirms the new user's coins are still "0".
        main.loadUserInfo(main, null);
        assertTrue(LocalBackend.idleUntil(() -> "0".equals(MainActivity.coins)));
    }

    @Test
    public void aPaidPurchaseIsCreditedThenALevelUpRaisesTheRole() throws IOException {
        openShop(newUser());
        ProxyBillingActivity.setPaid(true);
        buy(shop, R.id.btnBillingC06);
        // A new user starts with 0 coins, so the paid C06 pack credits 3300 coins.
        awaitLabels("0", "3300");
        assertTrue(shop.findViewById(R.id.btnLevelup).isEnabled());
        shop.findViewById(R.id.btnLevelup).performClick();
        // The level-up costs the 1000 coins shown on its button: 3300 - 1000 = 2300 remain, the
        // role becomes "Bronze" and the shop finishes.
        confirm();
        assertTrue(LocalBackend.idleUntil(shop::isFinishing));
        assertEquals("Bronze", MainActivity.roleTitle);
        assertEquals("2300", MainActivity.coins);
        assertTrue(com.google.firebase.analytics.FirebaseAnalytics.getInstance(shop).events.stream().anyMatch(e -> e.first.equals("level_up")));
    }

    @Test
    public void anExchangeTurnsDiamondsIntoCoins() {
        openShop("demo");
        // Balances are read before the exchange. 100 diamonds give 10 coins, so 500 diamonds and
        // 20 coins become 400 and 30.
        int diamonds = Integer.parseInt(MainActivity.diamonds);
        int coins = Integer.parseInt(MainActivity.coins);
        shop.findViewById(R.id.linlayExchangeDC01).performClick();
        confirm();
        awaitLabels(String.valueOf(diamonds - 100), String.valueOf(coins + 10));
        assertTrue(shop.findViewById(R.id.btnExchangeDC01).isEnabled());
    }

    @Test
    public void aGachaDrawShowsItsPrizeAndTheListItsRates() {
        openShop("demo");
        shop.findViewById(R.id.btnNormalGacha).performClick();
        AlertDialog first = confirm();
        // The result fragment and the rate list both use the tag "handlingBackPressed", and only
        // one of them is shown at a time.
        assertTrue(LocalBackend.idleUntil(() -> shop.getFragmentManager().findFragmentByTag("handlingBackPressed") != null));
        GachaResultFragment result = (GachaResultFragment) shop.getFragmentManager().findFragmentByTag("handlingBackPressed");
        String prize = ((TextView) result.getView().findViewById(R.id.txtGachaPrize)).getText().toString();
        assertTrue(prize, prize.matches("Rename ticket|Free play pass.*|Exchange 100 diamonds"));
        // The draw button stays disabled while a result or the rate list is shown, and is enabled
        // again once it closes.
        assertTrue(!shop.findViewById(R.id.btnNormalGacha).isEnabled());
        result.getView().findViewById(R.id.btnGachaAgain).performClick();
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // "Again" must open a new "Normal gacha" dialog, not bring back the first one.
        assertTrue(again != first && shadowOf(again).getTitle().equals("Normal gacha"));
        again.dismiss();
        result.getView().findViewById(R.id.btnGachaClose).performClick();
        // Closing the result removes the fragment without finishing the shop.
        assertTrue(!shop.isFinishing() && shop.getFragmentManager().findFragmentByTag("handlingBackPressed") == null);

        shop.findViewById(R.id.linlayGachaItemListHelp).performClick();
        assertTrue(LocalBackend.idleUntil(() -> shop.getFragmentManager().findFragmentByTag("handlingBackPressed") instanceof GachaListFragment));
        GachaListFragment list = (GachaListFragment) shop.getFragmentManager().findFragmentByTag("handlingBackPressed");
        assertTrue(LocalBackend.idleUntil(() -> list.items.size() == 4));
        assertTrue(!shop.findViewById(R.id.btnNormalGacha).isEnabled());
        list.getView().findViewById(R.id.btnGachaClose).performClick();
        assertTrue(shop.findViewById(R.id.btnNormalGacha).isEnabled());
        assertEquals("5%", list.items.get(0).rate);
        shop.findViewById(R.id.linlayGachaItemListHelp).performClick();
        assertTrue(LocalBackend.idleUntil(() -> shop.getFragmentManager().findFragmentByTag("handlingBackPressed") != null));
        // The first back press only removes the shown fragment; the second finishes the shop.
        shop.onBackPressed();
        assertTrue(!shop.isFinishing() && shop.getFragmentManager().findFragmentByTag("handlingBackPressed") == null);
        shop.onBackPressed();
        assertTrue(shop.isFinishing());
    }

    @Test
    public void leavingThePlayerShowsTheShopDialogWhereAPaidCoinPackIsCreditedAndCloseReloadsTheGame() throws IOException {
        signIn(newUser());
        // ShowShopAtExit makes the first back press in the player show the shop dialog instead of
        // leaving.
        Intent play = new Intent().putExtra("ShowShopAtExit", true).putExtra("contentUrl", ApiConstants.BASE_URL + "play/1");
        ShowWebViewContentActivity player = Robolectric.buildActivity(ShowWebViewContentActivity.class, play).setup().get();
        player.onBackPressed();
        assertTrue(LocalBackend.idleUntil(() -> player.getFragmentManager().findFragmentByTag("ShopDialog") != null));
        ShopDialogFragment dialog = (ShopDialogFragment) player.getFragmentManager().findFragmentByTag("ShopDialog");
        TextView price = dialog.dialogView.findViewById(R.id.txtBillingCC01);
        assertTrue(LocalBackend.idleUntil(() -> price.getText().toString().equals("300 coins")));
        assertEquals("$0.99", ((TextView) dialog.dialogView.findViewById(R.id.btnBillingCC01)).getText().toString());
        assertTrue(LocalBackend.idleUntil(() -> ((TextView) dialog.dialogView.findViewById(R.id.txtRoleTitle)).getText().length() > 0));
        // Waits until all three store item details have loaded before the pack is clicked.
        assertTrue(LocalBackend.idleUntil(() -> dialog.shopManager.skuDetailsById.size() == 3));
        ProxyBillingActivity.setPaid(true);
        dialog.dialogView.findViewById(R.id.linlaybillingCC01).performClick();
        Robolectric.buildActivity(ProxyBillingActivity.class, next(player)).setup();
        // A new user starts at 0 coins, so the paid pack brings the balance to the 300 coins its
        // label shows.
        assertTrue(LocalBackend.idleUntil(() -> "300".equals(MainActivity.coins)));
        dialog.dialogView.findViewById(R.id.btnClose).performClick();
        // Closing the dialog reloads the player's web view exactly once, and the next back press
        // then finishes the player.
        assertTrue(LocalBackend.idleUntil(() -> shadowOf(player.webView).getReloadInvocations() == 1));
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
