/*
 * Shop screen: onCreate inflates the layout, hands its root view to a ShopManager, fills the
 * status labels from MainActivity's static fields, makes this activity the click listener of every
 * shop button and of their row layouts, and connects a BillingManager whose prices are loaded for
 * a list of button ids. onClick maps a tapped row layout to the button inside it and passes that
 * view to ShopManager.onShopItemClicked, so tapping a row acts like tapping its button. Purchase
 * buttons are enabled again on resume when the billing wrapper's state is 3 and on back press from
 * a ShopOverlay. onDestroy ends the billing connection and drops the view references.
 */
package net.obviren.gamestation.activities;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import c.a.a.a.BillingResult;
import c.a.a.a.ConsumeResponseListener;
import c.a.a.a.h_2;

import app.billing.BillingManager;
import app.billing.ShopManager;
import app.ui.callbacks.ShopConsumeListener;
import app.ui.ShopOverlay;
import app.services.SoundEffects;

import java.util.ArrayList;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.Tools;

public class ShopActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created in onCreate and shared with shopManager as its billingWrapper; onResume reads its
     * state through shopManager.
     */
    public BillingManager shopAdapter;
    /**
     * The 14 button ids passed to loadInAppPrices in onCreate; cleared in onDestroy.
     */
    public ArrayList<Integer> billingButtonIds = new ArrayList<>();
    /**
     * The frmlayShop root that all lookups go through; null before onCreate sets it and after
     * onDestroy.
     */
    public View rootView = null;
    public ShopManager shopManager = null;

    public static class ResultCallback implements ConsumeResponseListener {
        public h_2 onResult;

        @Override
        public void onConsumeResponse(BillingResult billingResult, String str) {
        }
    }

    public void onBackPressed() {
        // When the fragment tagged handlingBackPressed is a ShopOverlay, the purchase buttons are
        // enabled again before the default back handling runs.
        if ((getSupportFragmentManager().findFragmentByTag("handlingBackPressed") instanceof ShopOverlay) && this.shopAdapter != null) {
            this.shopManager.setPurchaseButtonsEnabled(true);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        View findViewById;
        // Each row layout is mapped to the button it holds; for example a tap on linlaybillingC03
        // is forwarded as btnBillingC03. Any other view, including the buttons themselves, is
        // forwarded unchanged, so both paths reach onShopItemClicked with the same view.
        switch (v.getId()) {
            case R.id.linlayFreePlay01:
                findViewById = this.rootView.findViewById(R.id.btnFreePlay01);
                break;
            case R.id.linlayFreePlay02:
                findViewById = this.rootView.findViewById(R.id.btnFreePlay02);
                break;
            case R.id.linlayFreePlay03:
                findViewById = this.rootView.findViewById(R.id.btnFreePlay03);
                break;
            case R.id.linlayExchangeDC01:
                findViewById = this.rootView.findViewById(R.id.btnExchangeDC01);
                break;
            case R.id.linlayExchangeDC02:
                findViewById = this.rootView.findViewById(R.id.btnExchangeDC02);
                break;
            case R.id.linlayExchangeDC03:
                findViewById = this.rootView.findViewById(R.id.btnExchangeDC03);
                break;
            case R.id.linlayNormalGacha:
                findViewById = this.rootView.findViewById(R.id.btnNormalGacha);
                break;
            case R.id.linlaySuperGacha:
                findViewById = this.rootView.findViewById(R.id.btnSuperGacha);
                break;
            case R.id.linlayGachaItemListHelp:
                findViewById = this.rootView.findViewById(R.id.imgGachaItemListHelp);
                break;
            case R.id.linlaybillingC01:
                findViewById = this.rootView.findViewById(R.id.btnBillingC01);
                break;
            case R.id.linlaybillingC02:
                findViewById = this.rootView.findViewById(R.id.btnBillingC02);
                break;
            case R.id.linlaybillingC03:
                findViewById = this.rootView.findViewById(R.id.btnBillingC03);
                break;
            case R.id.linlaybillingC04:
                findViewById = this.rootView.findViewById(R.id.btnBillingC04);
                break;
            case R.id.linlaybillingC05:
                findViewById = this.rootView.findViewById(R.id.btnBillingC05);
                break;
            case R.id.linlaybillingC06:
                findViewById = this.rootView.findViewById(R.id.btnBillingC06);
                break;
            default:
                findViewById = v;
                break;
        }
        // ShopManager decides what the tapped item does from the view it receives.
        this.shopManager.onShopItemClicked(findViewById);
    }

    /**
     * The locale is applied before setContentView, so the layout is inflated after the device
     * language is set. Any NullPointerException in setup leads to the restart alert below.
     */
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            Tools.applyLocale(this, Tools.getDeviceLanguage());
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
            setContentView(R.layout.activity_shop);
            this.rootView = findViewById(R.id.frmlayShop);
            this.shopManager = new ShopManager();
            // The root view is given to shopManager before any of its label, price or button
            // calls.
            this.shopManager.rootView = this.rootView;
            // The character image is mirrored for
            // right-to-left layouts. This assumes the drawable is a BitmapDrawable. A
            // ClassCastException is not caught here.
            if (getWindow().getDecorView().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                Bitmap bitmap = ((BitmapDrawable) ((ImageView) this.rootView.findViewById(R.id.imgCharacterHave)).getDrawable()).getBitmap();
                Matrix matrix = new Matrix();
                // Scale -1 on x flips the bitmap horizontally; createBitmap then draws a
                // same-sized copy, so a pixel at the left edge ends up at the right edge.
                matrix.preScale(-1.0f, 1.0f);
                ((ImageView) this.rootView.findViewById(R.id.imgCharacterHave)).setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false));
            }
            // The back image plays the button sound through the navigation helper before
            // finishing.
            this.rootView.findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);
                    ShopActivity.this.finish();
                }
            });
            // Footer buttons are set up for the current login status held by MainActivity.
            AppController.getInstance().setupActivityFooterButtons(this, MainActivity.loginStatus);
            // Labels show MainActivity's role title, diamonds and coins as they are when the shop
            // opens.
            this.shopManager.updateStatusLabels(MainActivity.roleTitle, MainActivity.diamonds, MainActivity.coins);
            this.shopManager.refreshUserRole(MainActivity.loginStatus);
            this.shopManager.loadItemPrices(null);
            // Both the buttons and their row layouts get this listener; btnLevelup, the
            // hide-banner and hide-interstitial buttons, btnBuyLvUp and btnRenameTicket have no
            // row layout and reach onClick's default branch.
            this.rootView.findViewById(R.id.btnBillingC01).setOnClickListener(this);
            this.rootView.findViewById(R.id.btnBillingC02).setOnClickListener(this);
            this.rootView.findViewById(R.id.btnBillingC03).setOnClickListener(this);
            this.rootView.findViewById(R.id.btnBillingC04).setOnClickListener(this);
            this.rootView.findViewById(R.id.btnBillingC05).setOnClickListener(this);
            this.rootView.findViewById(R.id.btnBillingC06).setOnClickListener(this);
            this.rootView.findViewById(R.id.btnFreePlay01).setOnClickListener(this);
            this.rootView.findViewById(R.id.btnFreePlay02).setOnClickListener(this);
            this.rootView.findViewById(R.id.btnFreePlay03).setOnClickListener(this);
            this.rootView.findViewById(R.id.btnExchangeDC01).setOnClickListener(this);
            this.rootView.findViewById(R.id.btnExchangeDC02).setOnClickListener(this);
            this.rootView.findViewById(R.id.btnExchangeDC03).setOnClickListener(this);
            this.rootView.findViewById(R.id.btnLevelup).setOnClickListener(this);
            this.rootView.findViewById(R.id.btnBuyLvUp).setOnClickListener(this);
            this.rootView.findViewById(R.id.btnHideBanner).setOnClickListener(this);
            this.rootView.findViewById(R.id.btnBuyHideBanner).setOnClickListener(this);
            this.rootView.findViewById(R.id.btnHideInterstitial).setOnClickListener(this);
            this.rootView.findViewById(R.id.btnBuyHideInterstitial).setOnClickListener(this);
            this.rootView.findViewById(R.id.btnRenameTicket).setOnClickListener(this);
            this.rootView.findViewById(R.id.btnNormalGacha).setOnClickListener(this);
            this.rootView.findViewById(R.id.btnSuperGacha).setOnClickListener(this);
            this.rootView.findViewById(R.id.imgGachaItemListHelp).setOnClickListener(this);
            this.rootView.findViewById(R.id.linlaybillingC01).setOnClickListener(this);
            this.rootView.findViewById(R.id.linlaybillingC02).setOnClickListener(this);
            this.rootView.findViewById(R.id.linlaybillingC03).setOnClickListener(this);
            this.rootView.findViewById(R.id.linlaybillingC04).setOnClickListener(this);
            this.rootView.findViewById(R.id.linlaybillingC05).setOnClickListener(this);
            this.rootView.findViewById(R.id.linlaybillingC06).setOnClickListener(this);
            this.rootView.findViewById(R.id.linlayFreePlay01).setOnClickListener(this);
            this.rootView.findViewById(R.id.linlayFreePlay02).setOnClickListener(this);
            this.rootView.findViewById(R.id.linlayFreePlay03).setOnClickListener(this);
            this.rootView.findViewById(R.id.linlayExchangeDC01).setOnClickListener(this);
            this.rootView.findViewById(R.id.linlayExchangeDC02).setOnClickListener(this);
            this.rootView.findViewById(R.id.linlayExchangeDC03).setOnClickListener(this);
            this.rootView.findViewById(R.id.linlayNormalGacha).setOnClickListener(this);
            this.rootView.findViewById(R.id.linlaySuperGacha).setOnClickListener(this);
            this.rootView.findViewById(R.id.linlayGachaItemListHelp).setOnClickListener(this);
            // Includes the six billing buttons, the three free-play buttons, the rename, level-up,
            // hide-banner, hide-interstitial buy buttons and the super gacha button, but not the
            // exchange or normal gacha buttons.
            this.billingButtonIds.add(Integer.valueOf(R.id.btnBillingC01));
            this.billingButtonIds.add(Integer.valueOf(R.id.btnBillingC02));
            this.billingButtonIds.add(Integer.valueOf(R.id.btnBillingC03));
            this.billingButtonIds.add(Integer.valueOf(R.id.btnBillingC04));
            this.billingButtonIds.add(Integer.valueOf(R.id.btnBillingC05));
            this.billingButtonIds.add(Integer.valueOf(R.id.btnBillingC06));
            this.billingButtonIds.add(Integer.valueOf(R.id.btnFreePlay01));
            this.billingButtonIds.add(Integer.valueOf(R.id.btnFreePlay02));
            this.billingButtonIds.add(Integer.valueOf(R.id.btnFreePlay03));
            this.billingButtonIds.add(Integer.valueOf(R.id.btnRenameTicket));
            this.billingButtonIds.add(Integer.valueOf(R.id.btnBuyLvUp));
            this.billingButtonIds.add(Integer.valueOf(R.id.btnBuyHideBanner));
            this.billingButtonIds.add(Integer.valueOf(R.id.btnBuyHideInterstitial));
            this.billingButtonIds.add(Integer.valueOf(R.id.btnSuperGacha));
            // The BillingManager is set as shopManager's billingWrapper and given a
            // ShopConsumeListener before loadInAppPrices runs with the filled id list.
            this.shopAdapter = new BillingManager(this);
            this.shopManager.billingWrapper = this.shopAdapter;
            this.shopAdapter.purchaseListener = new ShopConsumeListener(this);
            this.shopManager.loadInAppPrices(this.billingButtonIds);
        } catch (NullPointerException e) {
            Tools.showAlertDialog(this, getResources().getString(R.string.err_unknown_exception_error), true, getResources().getString(R.string.err_unknown_title), getResources().getString(R.string.err_reboot_button), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    ShopActivity.this.finish();
                    MainActivity.getInstance().restartApp();
                }
            });
        }
    }


    /**
     * shopManager and rootView are null-checked because a failed onCreate can leave them unset;
     * the billing connection is ended before shopManager is dropped.
     */
    public void onDestroy() {
        super.onDestroy();
        this.billingButtonIds.clear();
        if (this.shopManager != null) {
            this.shopManager.rootView = null;
            this.shopManager.endBillingConnection();
            this.shopManager = null;
        }
        View view = this.rootView;
        if (view != null) {
            Tools.clearImage(view);
            this.rootView = null;
        }
    }

    public void onResume() {
        super.onResume();
        // Purchase buttons are enabled again only when the billing wrapper's state equals 3; the
        // shopAdapter check covers a failed onCreate that never created it.
        if (this.shopAdapter != null && this.shopManager.billingWrapper.state == 3) {
            this.shopManager.setPurchaseButtonsEnabled(true);
        }
    }
}
