package net.obviren.gamestation.activities;

import app.ui.ShopDialogFragment;

/**
 * The shop dialog's way back to the player that opened it.
 */
public class ShowWebViewContentActivity$ShopHandler$ShopDialogCallback implements ShopDialogFragment.ShopCallback {
    public final ShowWebViewContentActivity$ShopHandler this$1;

    public ShowWebViewContentActivity$ShopHandler$ShopDialogCallback(ShowWebViewContentActivity$ShopHandler handler) {
        this$1 = handler;
    }
}
