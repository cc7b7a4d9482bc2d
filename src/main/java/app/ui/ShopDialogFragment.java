package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import app.billing.BillingManager;
import app.billing.ShopManager;

import b.b.k.f_2;
import b.o.d.l_2;

import c.a.a.a.e_2;
import c.a.a.a.g_2;
import c.a.a.a.h_2;

import java.util.ArrayList;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.activities.ShowWebViewContentActivity.ShopHandler.ShopDialogCallback;
import net.obviren.gamestation.utils.Tools;

/**
 * Shop dialog with purchase and exchange buttons. It owns the BillingManager and ShopManager, and
 * when destroyed it reloads the web view of the activity that opened it.
 */
public class ShopDialogFragment extends l_2 implements View.OnClickListener {

    /**
     * Z0 sets this, and l0 and onClick use it without a null check, so Z0 must run before them.
     */
    public View dialogView = null;
    public ShopCallback callback;
    /**
     * This also serves as the "prices loaded" flag. It is empty on the first l0 and holds the
     * three billing button ids after it.
     */
    public ArrayList<Integer> buttonIds = new ArrayList<>();
    public ShopManager shopManager = new ShopManager();
    public BillingManager billingHelper;

    /**
     * m0 casts callback to ShowWebViewContentActivity.ShopHandler.ShopDialogCallback, so any other
     * ShopCallback fails with ClassCastException there.
     */
    public ShopDialogFragment(ShopCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog Z0(Bundle savedInstanceState) {
        Tools.applyLocale(
                w(),
                Tools.getDeviceLanguage()
        );
        f_2.a_2 builder = new f_2.a_2(d());
        // Get the layout inflater
        LayoutInflater inflater = (LayoutInflater)
                d().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE
                );
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        dialogView = inflater.inflate(R.layout.fragment_shopdialog, null);
        // shopManager shares the dialog's root view, and it must be set before l0 asks shopManager
        // to load prices.
        shopManager.rootView = dialogView;
        AlertController.b_2 params = builder.a;
        params.t = dialogView;
        params.s = 0;
        params.u = false;
        b1(false);
        // Create the AlertDialog object and return it
        return builder.a();
    }

    @Override
    public View l0(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The status labels update asynchronously once user info loads, using MainActivity's
        // static roleTitle, diamonds and coins.
        MainActivity.getInstance().loadUserInfo(
                w(),
                new MainActivity.UserInfoCallback() {
                    @Override
                    public void onComplete() {
                        shopManager.updateStatusLabels(
                                MainActivity.roleTitle,
                                MainActivity.diamonds,
                                MainActivity.coins
                        );
                    }
                }
        );
        // Mirror the character image for right-to-left layouts
        if (MainActivity.getInstance().getWindow().getDecorView().getLayoutDirection() == 1) {
            // The image's drawable must be a BitmapDrawable. The flip produces a new bitmap of the
            // same size, so a 200x100 image stays 200x100 but is mirrored left to right.
            Bitmap bmp = ((BitmapDrawable) ((ImageView) dialogView.findViewById(R.id.imgShopCharacter)).getDrawable()).getBitmap();
            Matrix matrix = new Matrix();
            matrix.preScale(-1.0F, 1.0F);
            ((ImageView) dialogView.findViewById(R.id.imgShopCharacter)).setImageBitmap(Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false));
        }
        // InApp Purchases
        dialogView.findViewById(R.id.btnBillingCC01).setOnClickListener(this);
        dialogView.findViewById(R.id.btnBillingCC02).setOnClickListener(this);
        dialogView.findViewById(R.id.btnBillingCC03).setOnClickListener(this);

        // ProductExchange options
        dialogView.findViewById(R.id.btnExchangeDC01).setOnClickListener(this);
        dialogView.findViewById(R.id.btnExchangeDC02).setOnClickListener(this);
        dialogView.findViewById(R.id.btnExchangeDC03).setOnClickListener(this);

        // InApp Purchases
        dialogView.findViewById(R.id.linlaybillingCC01).setOnClickListener(this);
        dialogView.findViewById(R.id.linlaybillingCC02).setOnClickListener(this);
        dialogView.findViewById(R.id.linlaybillingCC03).setOnClickListener(this);

        // ProductExchange options
        dialogView.findViewById(R.id.linlayExchangeDC01).setOnClickListener(this);
        dialogView.findViewById(R.id.linlayExchangeDC02).setOnClickListener(this);
        dialogView.findViewById(R.id.linlayExchangeDC03).setOnClickListener(this);

        dialogView.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopDialogFragment.this.Y0(false, false);
            }
        });
        dialogView.setBackgroundColor(0xFF000000);
        // Prices already loaded: show them on the buttons
        if (buttonIds.size() > 0) {
            // On a recreated view, prices are read from skuDetailsById by button id, so each id in
            // buttonIds must already have an entry there.
            for (int i = 0; i < buttonIds.size(); i++) {
                Integer currButtonID = buttonIds.get(i);
                Button currButton = ((Button) dialogView.findViewById(currButtonID));
                String currPrice = shopManager.skuDetailsById.get(currButtonID).b.optString("price");
                currButton.setText(currPrice);
            }
            // Returning early avoids creating a second BillingManager and loading the prices
            // again.
            return dialogView;
        }
        // The ids are added in this order and passed to loadInAppPrices in the same order.
        buttonIds.add(R.id.btnBillingCC01);
        buttonIds.add(R.id.btnBillingCC02);
        buttonIds.add(R.id.btnBillingCC03);
        //Init billing client
        billingHelper = new BillingManager(this.d());
        shopManager.billingWrapper = billingHelper;
        // Consume results from billingHelper are routed back to this dialog through
        // ConsumeResponseListener.
        ConsumeResponseListener mConsumeResponseListener = new ConsumeResponseListener(this);
        billingHelper.purchaseListener = mConsumeResponseListener;
        shopManager.loadInAppPrices(buttonIds);

        // Coin prices for three items load asynchronously. A null price leaves its label
        // unchanged.
        shopManager.loadItemPrices(new ShopManager.ShopLoadedListener() {
            @Override
            public void onLoaded() {
                Integer currPrice01 = shopManager.getItemPrice(
                        "a001c_cc0150",
                        "coins");
                Integer currPrice02 = shopManager.getItemPrice(
                        "a001c_cc0300",
                        "coins");
                Integer currPrice03 = shopManager.getItemPrice(
                        "a001c_cc1500",
                        "coins"
                );
                // Set CC Item prices
                if (currPrice01 != null) {
                    // The label is the number followed by txt_shop_billing_cc, so a price of 300
                    // becomes "300" plus that suffix.
                    TextView currView01 = ((TextView) dialogView.findViewById(R.id.txtBillingCC01));
                    currView01.setText(
                            currPrice01.toString() +
                                    ShopDialogFragment.this.N().getString(R.string.txt_shop_billing_cc)
                    );
                }
                if (currPrice02 != null) {
                    TextView currView02 = ((TextView) dialogView.findViewById(R.id.txtBillingCC02));
                    currView02.setText(
                            currPrice02.toString() +
                                    ShopDialogFragment.this.N().getString(R.string.txt_shop_billing_cc)
                    );
                }
                if (currPrice03 != null) {
                    TextView currView03 = ((TextView) dialogView.findViewById(R.id.txtBillingCC03));
                    currView03.setText(
                            currPrice03.toString() +
                                    ShopDialogFragment.this.N().getString(R.string.txt_shop_billing_cc)
                    );
                }
            }
        });
        return dialogView;
    }

    @Override
    public void m0() {
        // The billing connection is closed before the caller's web view reloads and before
        // super.m0().
        shopManager.endBillingConnection();
        ((ShopDialogCallback) callback).handler.activity.webView.reload();
        super.m0();
    }

    @Override
    public void y0() {
        super.y0();
        // billingWrapper is set in the first l0. The buttons are re-enabled only when state
        // is 3, and other states leave them as they are.
        if (shopManager.billingWrapper.state == 3) {
            shopManager.setPurchaseButtonsEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on a row are redirected to its button, so shopManager always receives a button
        // view. Clicks on the buttons themselves fall through to default unchanged.
        switch (v.getId()) {
            // Forward clicks on the billing rows to their buttons
            case R.id.linlaybillingCC01:
                v = dialogView.findViewById(R.id.btnBillingCC01);
                shopManager.onShopItemClicked(v);
                break;
            case R.id.linlaybillingCC02:
                v = dialogView.findViewById(R.id.btnBillingCC02);
                shopManager.onShopItemClicked(v);
                break;
            case R.id.linlaybillingCC03: {
                v = dialogView.findViewById(R.id.btnBillingCC03);
                shopManager.onShopItemClicked(v);
                break;
            }
            // Forward clicks on the exchange rows to their buttons
            case R.id.linlayExchangeDC01: {
                v = dialogView.findViewById(R.id.btnExchangeDC01);
                shopManager.onShopItemClicked(v);
                break;
            }
            case R.id.linlayExchangeDC02: {
                v = dialogView.findViewById(R.id.btnExchangeDC02);
                shopManager.onShopItemClicked(v);
                break;
            }
            case R.id.linlayExchangeDC03: {
                v = dialogView.findViewById(R.id.btnExchangeDC03);
                shopManager.onShopItemClicked(v);
                break;
            }
            default:
                shopManager.onShopItemClicked(v);
                break;

        }
    }

    /**
     * Has no methods. m0 requires the concrete
     * ShowWebViewContentActivity.ShopHandler.ShopDialogCallback type.
     */
    public interface ShopCallback {
    }

    /**
     * Base consume callback with an empty a(). Subclasses read listener, which must be set before
     * a result arrives.
     */
    public static class BaseConsumeListener implements g_2 {
        public h_2 listener;

        @Override
        public void a(
                e_2 result,
                String purchaseToken
        ) {
        }
    }
}
