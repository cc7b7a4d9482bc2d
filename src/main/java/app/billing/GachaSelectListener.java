/*
 * Reacts to an item chosen on the gacha result screen by scrolling the shop back to a saved
 * position, clicking the gacha button that matches the item code, and then re-enabling the
 * purchase buttons.
 */
package app.billing;

import android.view.View;

import app.ui.GachaResultFragment;

import net.obviren.gamestation.R;

public class GachaSelectListener implements GachaResultFragment.GachaItemListener {
    public final ShopManager.ShopScreen owner;
    public final int scrollY;

    public GachaSelectListener(ShopManager.ShopScreen owner, int scrollY) {
        this.owner = owner;
        this.scrollY = scrollY;
    }

    @Override
    public void onGachaSelected(String itemCode) {
        View view = this.owner.owner.rootView;
        // If the shop's view is gone, it returns early and leaves the buttons as they are, because
        // every later step needs that view.
        if (view == null) {
            return;
        }
        view.findViewById(R.id.scrlvBilling).scrollTo(0, this.scrollY);
        // Only these two codes trigger a click; any other code just scrolls and re-enables the
        // buttons. itemCode must not be null.
        if (itemCode.equals("a001d_gx1000")) {
            this.owner.owner.rootView.findViewById(R.id.btnNormalGacha).performClick();
        } else if (itemCode.equals("a001d_gs0100")) {
            this.owner.owner.rootView.findViewById(R.id.btnSuperGacha).performClick();
        }
        this.owner.owner.setPurchaseButtonsEnabled(true);
    }
}
