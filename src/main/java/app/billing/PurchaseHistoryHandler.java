/*
 * Handles a purchase-history reply for one SKU. Each record whose b() value is a key of
 * purchasesByToken is reported as state 5, routed to the manager's purchaseListener by the
 * Activity's simple class name, and submitted for consumption with the record's a() as token. Any
 * reply that is not code 0 with a list starts a normal purchase flow for skuDetails through
 * startPurchaseFlow. Exceptions become a state-6 report plus a logged exception, and the manager's
 * state field is written along the way.
 */
package app.billing;

import android.widget.Toast;

import app.ui.ShopDialogFragment;

import java.util.HashMap;
import java.util.List;

import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.activities.ShopActivity;
import net.obviren.gamestation.utils.Tools;

public class PurchaseHistoryHandler implements c.a.a.a.j_2 {

    public final BillingManager manager;
    /**
     * Raw map from a history record's b() value to a stored purchase. Lookups cast the value to
     * h_2, so any other value type throws into the catch block.
     */
    public final HashMap purchasesByToken;
    /**
     * Sent as both alias_id and item_code in reports; user_id in this class comes from
     * MainActivity.userId.
     */
    public final String userId;
    public final c.a.a.a.l_2 skuDetails;

    public PurchaseHistoryHandler(BillingManager manager, HashMap purchasesByToken, String userId, c.a.a.a.l_2 skuDetails) {
        this.manager = manager;
        this.purchasesByToken = purchasesByToken;
        this.userId = userId;
        this.skuDetails = skuDetails;
    }

    public void a(c.a.a.a.e_2 code, List<c.a.a.a.i_2> records) {
        try {
            if (code.a == 0 && records != null) {
                manager.state = 5;

                // Consume the purchase and send acknowledgement to Google Play
                for (c.a.a.a.i_2 record : records) {
                    // Records without a matching purchase are skipped. A reply whose records all
                    // miss the map reports nothing, consumes nothing and does not start a purchase
                    // flow.
                    if (record == null || !purchasesByToken.containsKey(record.b())) {
                        continue;
                    }
                    // payment_id and order_id both take the stored purchase's a(), while token
                    // takes the record's own a().
                    manager.postPurchaseReport(MainActivity.userId, String.valueOf(5), ((c.a.a.a.h_2) purchasesByToken.get(record.b())).a(), userId, userId, ((c.a.a.a.h_2) purchasesByToken.get(record.b())).a(), record.a(), "BillingManager.startPurchase.onPurchaseHistoryResponse");

                    String idStream = manager.activity.getClass().getName();
                    // Cut the class name to leave only the name without the package name
                    if (idStream.lastIndexOf(".") > 0) {
                        idStream = idStream.substring(idStream.lastIndexOf(".") + 1);
                    }
                    final c.a.a.a.h_2 purchase = (c.a.a.a.h_2) purchasesByToken.get(record.b());
                    switch (idStream) {
                        case "ShopActivity":
                            // Bind purchase to the listener
                            ((ShopActivity.ResultCallback) manager.purchaseListener).onResult = purchase;
                            break;
                        case "ShowWebViewContentActivity":
                            // Bind purchase to the listener
                            ((ShopDialogFragment.BaseConsumeListener) manager.purchaseListener).listener = purchase;
                            break;
                        // An unknown Activity ends the whole callback with state 6, and the toast
                        // shows only the numeric code a.
                        default:
                            manager.state = 6;
                            String errorStatusDefault = new StringBuilder().append("Error Code: ").append(code.a).toString();
                            Toast.makeText(manager.activity, errorStatusDefault, Toast.LENGTH_LONG).show();
                            manager.postPurchaseReport(MainActivity.userId, String.valueOf(6), purchase.a(), purchase.c(), purchase.c(), purchase.a(), purchase.b(), "BillingManager.onPurchasesUpdated.switch.default.WhoIsCallMe?");
                            return;
                    }

                    // Consume the item and send respond to Google Play
                    final c.a.a.a.a_2 billingClient1 = manager.billingClient;
                    // Consumption uses the record's a() value rather than the stored purchase's
                    // b(); a null value throws into the catch block.
                    final String purchaseToken1 = record.a();
                    if (purchaseToken1 == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    c.a.a.a.f_2 consumeParams = new c.a.a.a.f_2(null);
                    consumeParams.a = purchaseToken1;
                    billingClient1.a(consumeParams, manager.purchaseListener);
                }
            } else {
                //回復失敗, 一樣進入正常購買流程.
                manager.startPurchaseFlow(skuDetails);
            }
        } catch (Exception ex) {
            manager.postPurchaseReport(MainActivity.userId, String.valueOf(6), "", userId, userId, "", "", "BillingManager.startPurchase.Exception." + ex.getMessage());
            // The class and method names come from element 1 of the current thread's stack trace.
            Tools.logException(Thread.currentThread().getStackTrace()[1].getClassName(), Thread.currentThread().getStackTrace()[1].getMethodName(), ex.getMessage(), ex);
        }
    }

}
