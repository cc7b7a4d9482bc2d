/*
 * Dialog button handler for an exchange screen that disables the owning ShopManager's purchase
 * buttons on click, ignoring which dialog and button fired.
 */
package app.billing;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public final ShopManager.ExchangeScreen owner;

    public CancelClickListener(ShopManager.ExchangeScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.setPurchaseButtonsEnabled(false);
    }
}
