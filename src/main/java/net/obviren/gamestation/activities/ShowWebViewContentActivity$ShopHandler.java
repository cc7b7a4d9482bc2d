package net.obviren.gamestation.activities;

import app.ui.ShopDialogFragment;

/**
 * Shows the shop dialog over the player; the dialog reloads the player's page when it closes.
 */
public class ShowWebViewContentActivity$ShopHandler {
    public final ShowWebViewContentActivity this$0;

    public ShowWebViewContentActivity$ShopHandler(ShowWebViewContentActivity activity) {
        this$0 = activity;
    }

    public void show() {
        new ShopDialogFragment(new ShowWebViewContentActivity$ShopHandler$ShopDialogCallback(this)).c1(this$0.P(), "ShopDialogFragment");
    }
}
