/*
 * Dialog button handler for a dismiss screen that disables the owning ShopManager's purchase
 * buttons on click, ignoring the dialog and button index.
 */
package app.billing;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public final ShopManager.DismissScreen owner;

    public DismissClickListener(ShopManager.DismissScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.setPurchaseButtonsEnabled(false);
    }
}
