/*
 * Dialog positive-button handler that re-enables the shop's purchase buttons, ignoring the dialog
 * and button index.
 */
package app.billing;

import android.content.DialogInterface;

public class PositiveClickListener implements DialogInterface.OnClickListener {

    public final ShopManager.ShopScreen owner;

    public PositiveClickListener(ShopManager.ShopScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.setPurchaseButtonsEnabled(true);
    }
}
