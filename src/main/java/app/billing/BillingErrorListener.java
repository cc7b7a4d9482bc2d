package app.billing;

import c.a.d.q;
import c.a.d.u;

import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

/**
 * Re-enables the purchase buttons after a failed request, so another attempt can be made.
 */
public class BillingErrorListener implements q.a_2 {
    public final ShopManager owner;

    public BillingErrorListener(ShopManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(u error) {
        TransactionHelper.logError(error, new Object() {}.getClass().getEnclosingClass().getName(), new Object() {}.getClass().getEnclosingMethod().getName(), Tools.getErrorMessage(error));
        Tools.showSnackbar(owner.rootView, Tools.getErrorMessage(error));
        owner.setPurchaseButtonsEnabled(true);
    }
}
