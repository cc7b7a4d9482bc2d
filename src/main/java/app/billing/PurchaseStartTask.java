/*
 * Starts buying the SKU at the given index once user info has loaded. It takes that SKU's details
 * from the owner, asks the billing client for in-app purchases with a 5000 ms wait, and keeps any
 * purchase whose id equals this SKU. It posts a purchase report, then either launches the purchase
 * flow directly when nothing matched, or passes the matches to a PurchaseHistoryHandler through a
 * second asynchronous call with 30000 as its timeout argument.
 */
package app.billing;

import android.text.TextUtils;

import c.a.a.a.i0;
import c.a.a.a.j0;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.obviren.gamestation.activities.MainActivity;

public class PurchaseStartTask implements MainActivity.UserInfoCallback {
    public final ShopManager owner;
    public final int index;

    public PurchaseStartTask(ShopManager owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onComplete() {
        // With no SKU details loaded, the task does nothing, not even the report. A lookup that
        // gives null for index makes skuDetails.a() throw.
        if (this.owner.skuDetailsById.size() > 0) {
            BillingManager billingWrapper = this.owner.billingWrapper;
            c.a.a.a.l_2 skuDetails = this.owner.skuDetailsById.get(this.index);
            HashMap hashMap = new HashMap();
            String sku = skuDetails.a();

            // Query the purchases already owned for in-app items
            c.a.a.a.b_2 queryClient = (c.a.a.a.b_2) billingWrapper.billingClient;
            c.a.a.a.h_2.a_2 purchasesResult;
            // Every non-success path builds a result from a fixed code and a null list; since only
            // a status of 0 yields a list, those paths count as no purchases.
            if (!queryClient.b()) {
                purchasesResult = new c.a.a.a.h_2.a_2(c.a.a.a.w.k, null);
            } else if (TextUtils.isEmpty("inapp")) {
                c.g.b.c.h.m.b_2.g("BillingClient", "Please provide a valid SKU type.");
                purchasesResult = new c.a.a.a.h_2.a_2(c.a.a.a.w.f, null);
            } else {
                Future future = queryClient.d(new c.a.a.a.p(queryClient, "inapp"), 5000L, null);
                try {
                    // The wait lasts at most 5000 ms. A timeout or cancellation maps to one fixed
                    // result and any other exception to another, so the wait never throws out of
                    // this method.
                    purchasesResult = (c.a.a.a.h_2.a_2) future.get(5000L, TimeUnit.MILLISECONDS);
                } catch (TimeoutException | CancellationException e) {
                    purchasesResult = new c.a.a.a.h_2.a_2(c.a.a.a.w.l, null);
                } catch (Exception e) {
                    purchasesResult = new c.a.a.a.h_2.a_2(c.a.a.a.w.i, null);
                }
            }
            List<c.a.a.a.h_2> list = purchasesResult.b.a == 0 ? purchasesResult.a : null;
            if (list != null) {
                // All kept purchases share the key sku, so a later match replaces an earlier one;
                // the map ends with 0 or 1 entries.
                for (c.a.a.a.h_2 purchase : list) {
                    if (sku.equals(purchase.c())) {
                        hashMap.put(purchase.c(), purchase);
                    }
                }
            }

            // The report is posted before the branch, so it is sent whether or not a matching
            // purchase exists; the SKU fills two argument positions.
            billingWrapper.postPurchaseReport(MainActivity.userId, String.valueOf(2), "0", sku, sku, "0", "", "BillingManager.startPurchase");

            if (hashMap.size() == 0) {
                // No matching purchase was found, so the purchase flow starts at once with the
                // chosen details.
                billingWrapper.startPurchaseFlow(skuDetails);
            } else {
                c.a.a.a.a_2 billingClient = billingWrapper.billingClient;
                PurchaseHistoryHandler historyResponseListener = new PurchaseHistoryHandler(billingWrapper, hashMap, sku, skuDetails);
                c.a.a.a.b_2 client = (c.a.a.a.b_2) billingClient;
                // When the client check fails or the call returns null, the handler is invoked
                // directly with a fixed code or client.f() and a null list, instead of through the
                // call.
                if (!client.b()) {
                    historyResponseListener.a(c.a.a.a.w.k, null);
                } else if (client.d(new i0(client, "inapp", historyResponseListener), 30000L, new j0(historyResponseListener)) == null) {
                    historyResponseListener.a(client.f(), null);
                }
            }
        }
    }
}
