package net.obviren.gamestation.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.ShopDialogFragment;

/**
 * Plays a content's page in a web view, in the content's orientation.
 */
public class ShowWebViewContentActivity extends b.b.k.i_2 {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("contentTitle"));
        setRequestedOrientation("landscape".equals(intent.getStringExtra("contentOrientation"))
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(intent.getStringExtra("contentUrl"));
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("ShowShopAtExit", false)) {
            getIntent().putExtra("ShowShopAtExit", false);
            new ShopHandler(this).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the shop dialog over the player when it is left (extra ShowShopAtExit); closing the shop
     * reloads the game through ShopDialogCallback.
     */
    public static class ShopHandler {
        public final ShowWebViewContentActivity activity;

        public ShopHandler(ShowWebViewContentActivity activity) {
            this.activity = activity;
        }

        public void show() {
            new ShopDialogFragment(new ShopDialogCallback(this)).c1(activity.P(), "ShopDialog");
        }

        /**
         * The shop dialog's callback: ShopDialogFragment reloads the player's web view through
         * handler.activity.
         */
        public static class ShopDialogCallback implements ShopDialogFragment.ShopCallback {
            public final ShopHandler handler;

            public ShopDialogCallback(ShopHandler handler) {
                this.handler = handler;
            }
        }
    }
}
