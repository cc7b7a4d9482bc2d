package net.obviren.gamestation.activities;

import app.ui.ShopDialogFragment;

/**
 * The shop dialog's callback: ShopDialogFragment reloads the player's web view through this$1.this$0.
 */
public class ShowWebViewContentActivity$ShopHandler$ShopDialogCallback implements ShopDialogFragment.ShopCallback {
    public final ShowWebViewContentActivity$ShopHandler this$1;

    public ShowWebViewContentActivity$ShopHandler$ShopDialogCallback(ShowWebViewContentActivity$ShopHandler handler) {
        this.this$1 = handler;
    }
}
