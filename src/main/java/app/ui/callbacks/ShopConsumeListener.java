/*
 * Turns a consume result into a report code and posts a purchase report through the shop adapter.
 * Then, if the shop manager still exists, it either passes the consumed purchase on or gives the
 * buy buttons back. The purchase in question is read from onResult, which is inherited from
 * ShopActivity.ResultCallback.
 */
package app.ui.callbacks;

import c.a.a.a.BillingResult;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.activities.ShopActivity;
import net.obviren.gamestation.utils.Tools;

/**
 * Consume callback for ShopActivity, as ConsumeResponseListener is for the shop dialog: reports the
 * result (7 consumed, 3 cancelled, 6 error) and hands a consumed purchase to the shop.
 */
public class ShopConsumeListener extends ShopActivity.ResultCallback {
    public final ShopActivity activity;

    public ShopConsumeListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsumeResponse(BillingResult result, String purchaseToken) {
        // Traced: result.a of 0 or 7 gives "7", 1 gives "3", and any other value gives "6". For
        // example, 4 yields "6".
        String state = result.a == 0 || result.a == 7 ? "7" : result.a == 1 ? "3" : "6";
        // Posted before the manager check, so the report goes out even when the shop manager is
        // gone. The last argument tags the report with the raw value, for example
        // "ShopActivity.onConsumeResponse.1".
        activity.shopAdapter.postPurchaseReport(MainActivity.userId, state, onResult.a(), onResult.c(), onResult.c(),
                onResult.a(), purchaseToken, "ShopActivity.onConsumeResponse." + result.a);
        if (activity.shopManager == null) {
            return;
        }
        if (state.equals("7")) {
            activity.shopManager.onPurchaseConsumed(onResult, purchaseToken);
        } else {
            // Cancel and error both re-enable the buttons; only the error case also shows a toast.
            activity.shopManager.setPurchaseButtonsEnabled(true);
            if (state.equals("6")) {
                Tools.showToast(activity, activity.getString(R.string.err_system_exception_error));
            }
        }
    }
}
