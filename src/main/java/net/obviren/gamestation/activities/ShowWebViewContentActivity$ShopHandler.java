package net.obviren.gamestation.activities;

import app.ui.ShopDialogFragment;

/**
 * Shows the shop dialog over the player when it is left (extra ShowShopAtExit); closing the shop
 * reloads the game through ShopDialogCallback.
 */
public class ShowWebViewContentActivity$ShopHandler {
    public final ShowWebViewContentActivity this$0;

    public ShowWebViewContentActivity$ShopHandler(ShowWebViewContentActivity activity) {
        this.this$0 = activity;
    }

    public void show() {
        new ShopDialogFragment(new ShowWebViewContentActivity$ShopHandler$ShopDialogCallback(this)).show(this$0.getSupportFragmentManager(), "ShopDialog");
    }
}
