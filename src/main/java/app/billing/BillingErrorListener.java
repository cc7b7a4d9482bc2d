/*
 * Handles a failed shop request: it logs the error under this class and method name, shows the
 * error message in a snackbar on the shop's root view, and re-enables the purchase buttons so the
 * user can try again.
 */
package app.billing;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

public class BillingErrorListener implements Response.ErrorListener {
    public final ShopManager owner;

    public BillingErrorListener(ShopManager owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Each anonymous Object subclass is created only to read the enclosing class or method
        // name at run time for the log entry.
        TransactionHelper.logError(error, new Object() {}.getClass().getEnclosingClass().getName(), new Object() {}.getClass().getEnclosingMethod().getName(), Tools.getErrorMessage(error));
        Tools.showSnackbar(owner.rootView, Tools.getErrorMessage(error));
        owner.setPurchaseButtonsEnabled(true);
    }
}
