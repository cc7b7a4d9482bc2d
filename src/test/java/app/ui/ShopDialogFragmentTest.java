package app.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.ApiConstants;
import app.billing.ShopFlowTest;

import com.android.billingclient.api.ProxyBillingActivity;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.activities.ShowWebViewContentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class ShopDialogFragmentTest {
    @After
    public void tearDown() {
        ProxyBillingActivity.setPaid(false);
    }

    @Test
    public void aPaidCoinPackBoughtInThePlayersShopDialogIsConsumedAndCredited() throws Exception {
        LocalBackend.start();
        ShopFlowTest.signIn(ShopFlowTest.newUser());
        Intent play = new Intent().putExtra("ShowShopAtExit", true).putExtra("contentUrl", ApiConstants.BASE_URL + "play/1");
        ShowWebViewContentActivity player = Robolectric.buildActivity(ShowWebViewContentActivity.class, play).setup().get();
        player.onBackPressed();
        assertTrue(LocalBackend.idleUntil(() -> player.getFragmentManager().findFragmentByTag("ShopDialog") != null));
        ShopDialogFragment dialog = (ShopDialogFragment) player.getFragmentManager().findFragmentByTag("ShopDialog");
        assertTrue(LocalBackend.idleUntil(() -> dialog.shopManager.skuDetailsById.size() == 3));
        ProxyBillingActivity.setPaid(true);
        dialog.dialogView.findViewById(R.id.linlaybillingCC01).performClick();
        Robolectric.buildActivity(ProxyBillingActivity.class, ShopFlowTest.next(player)).setup();
        assertTrue(LocalBackend.idleUntil(() -> "300".equals(MainActivity.coins)));
    }
}
