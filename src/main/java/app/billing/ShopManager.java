package app.billing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ApiConstants;
import app.ApiUrls;
import app.services.SoundEffects;
import app.ui.GachaListFragment;
import app.ui.GachaResultFragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shop behind ShopActivity and ShopDialogFragment: in-app items through BillingManager, the
 * items paid with coins or diamonds through the backend, and the role, diamond and coin labels.
 */
public class ShopManager {
    public View rootView;
    public BillingManager billingWrapper;
    /** SKU details by the id of the button that buys them. */
    public HashMap<Integer, c.a.a.a.l_2> skuDetailsById = new HashMap<>();
    /** The backend's price list: item_code, item_name, kind, coins, diamonds, count. */
    public JSONArray itemPrices = new JSONArray();

    static final int[] BUTTON_IDS = {R.id.btnBillingC01, R.id.btnBillingC02, R.id.btnBillingC03, R.id.btnBillingC04,
            R.id.btnBillingC05, R.id.btnBillingC06, R.id.btnBillingCC01, R.id.btnBillingCC02, R.id.btnBillingCC03,
            R.id.btnFreePlay01, R.id.btnFreePlay02, R.id.btnFreePlay03, R.id.btnRenameTicket, R.id.btnBuyLvUp,
            R.id.btnBuyHideBanner, R.id.btnBuyHideInterstitial, R.id.btnSuperGacha, R.id.btnExchangeDC01,
            R.id.btnExchangeDC02, R.id.btnExchangeDC03, R.id.btnLevelup, R.id.btnHideBanner, R.id.btnHideInterstitial,
            R.id.btnNormalGacha, R.id.imgGachaItemListHelp};
    static final String[] ITEM_CODES = {"a001c_c00100", "a001c_c00220", "a001c_c00550", "a001c_c00960",
            "a001c_c02200", "a001c_c03300", "a001c_cc0150", "a001c_cc0300", "a001c_cc1500",
            "a001c_gf0100", "a001c_gf0200", "a001c_gf0300", "a001c_un0330", "a001d_lv0130",
            "a001d_bh0150", "a001d_ih0100", "a001d_gs0100", "a001d_dc0100",
            "a001d_dc0500", "a001d_dc1000", "a001d_lv1000", "a001d_bh1000", "a001d_ih1000",
            "a001d_gx1000", null};

    public interface ShopLoadedListener {
        void onLoaded();
    }

    public static class ShopScreen {
        public ShopManager owner;
    }

    public static class ReloadParent extends ShopScreen {
    }

    public static class DismissScreen extends ShopScreen {
    }

    public static class ExchangeScreen extends ShopScreen {
    }

    public static class ReloadScreen extends ShopScreen {
    }

    <T extends ShopScreen> T screen(T screen) {
        screen.owner = this;
        return screen;
    }

    static String codeOf(int buttonId) {
        for (int i = 0; i < BUTTON_IDS.length; i++) {
            if (BUTTON_IDS[i] == buttonId) return ITEM_CODES[i];
        }
        return null;
    }

    JSONObject itemOf(String itemCode) {
        for (int i = 0; i < itemPrices.length(); i++) {
            JSONObject item = itemPrices.optJSONObject(i);
            if (item.optString("item_code").equals(itemCode)) return item;
        }
        return null;
    }

    public void setPurchaseButtonsEnabled(boolean enabled) {
        if (rootView == null) return;
        for (int id : BUTTON_IDS) {
            View button = rootView.findViewById(id);
            if (button != null) button.setEnabled(enabled);
        }
    }

    public void updateStatusLabels(String roleTitle, String diamonds, String coins) {
        if (rootView == null) return;
        Context context = rootView.getContext();
        setText(R.id.txtRoleTitle, roleTitle);
        setText(R.id.txtDiamonds, diamonds + " " + context.getString(R.string.Diamond_s_));
        setText(R.id.txtCoins, coins + context.getString(R.string.txt_shop_billing_cc));
    }

    void setText(int id, String text) {
        TextView view = rootView.findViewById(id);
        if (view != null) view.setText(text);
    }

    /** A logged-out user buys nothing. */
    public void refreshUserRole(String loginStatus) {
        if (loginStatus == null || loginStatus.equals("Not Login")) setPurchaseButtonsEnabled(false);
    }

    public Integer getItemPrice(String itemCode, String field) {
        JSONObject item = itemOf(itemCode);
        return item == null || !item.has(field) ? null : item.optInt(field);
    }

    /** Fetches the backend's prices and writes them on the buttons paid with coins or diamonds. */
    public void loadItemPrices(final ShopLoadedListener listener) {
        c.a.d.o request = new c.a.d.x.h_2(0, ApiConstants.itemPriceUrl + "?api_key=" + "YOUR_API_KEY", null, new c.a.d.q.b_2<JSONArray>() {
            @Override
            public void a(JSONArray response) {
                itemPrices = response;
                for (int i = 0; rootView != null && i < BUTTON_IDS.length; i++) {
                    JSONObject item = itemOf(ITEM_CODES[i]);
                    if (item != null && !BillingManager.skuListsByType.get("inapp").contains(ITEM_CODES[i])) {
                        setText(BUTTON_IDS[i], priceText(item));
                    }
                }
                if (listener != null) listener.onLoaded();
            }
        }, new BillingErrorListener(this));
        request.x = new c.a.d.f_2(10000, 3, 1.0f);
        AppController.getInstance().addToRequestQueue(request);
    }

    String priceText(JSONObject item) {
        Context context = rootView.getContext();
        return item.optString("kind").equals("exchange")
                ? item.optInt("diamonds") + " " + context.getString(R.string.Diamond_s_)
                : item.optInt("coins") + context.getString(R.string.txt_shop_billing_cc);
    }

    /** Asks billing for the in-app items and writes each price on the button that buys it. */
    public void loadInAppPrices(final ArrayList<Integer> buttonIds) {
        billingWrapper.runWhenConnected(new QueryPurchasesRunnable(billingWrapper,
                BillingManager.skuListsByType.get("inapp"), "inapp", new c.a.a.a.m() {
            @Override
            public void a(c.a.a.a.e_2 result, List<c.a.a.a.l_2> details) {
                for (int i = 0; details != null && rootView != null && i < details.size(); i++) {
                    for (Integer id : buttonIds) {
                        if (details.get(i).a().equals(codeOf(id))) {
                            skuDetailsById.put(id, details.get(i));
                            setText(id, details.get(i).b.optString("price"));
                        }
                    }
                }
            }
        }));
    }

    /** Closes the billing client, as BillingClient.endConnection does. */
    public void endBillingConnection() {
        if (billingWrapper != null) {
            ((c.a.a.a.b_2) billingWrapper.billingClient).a = 3;
        }
    }

    public void onShopItemClicked(View v) {
        if (rootView == null) return;
        final Context context = rootView.getContext();
        AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);
        setPurchaseButtonsEnabled(false);
        final String itemCode = codeOf(v.getId());
        if (v.getId() == R.id.imgGachaItemListHelp) {
            show(new GachaListFragment());
        } else if (skuDetailsById.containsKey(v.getId())) {
            MainActivity.getInstance().loadUserInfo(context, new PurchaseStartTask(this, v.getId()));
        } else if (itemOf(itemCode) == null || BillingManager.skuListsByType.get("inapp").contains(itemCode)) {
            // prices or SKU details not loaded yet
            setPurchaseButtonsEnabled(true);
        } else {
            final JSONObject item = itemOf(itemCode);
            new AlertDialog.Builder(context).setTitle(item.optString("item_name"))
                    .setMessage(context.getString(R.string.txt_shop_confirm, priceText(item)))
                    .setPositiveButton(R.string.txt_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            buy(itemCode, item);
                        }
                    })
                    .setNegativeButton(R.string.txt_cancel, new PositiveClickListener(screen(new ShopScreen())))
                    .setCancelable(false).show();
        }
    }

    /** Buys an item with coins or diamonds: an exchange, a level up or hidden ads; or draws a gacha. */
    void buy(final String itemCode, JSONObject item) {
        final Context context = rootView.getContext();
        final String kind = item.optString("kind");
        if (kind.equals("gacha")) {
            draw(itemCode);
        } else if (kind.equals("levelup")) {
            int coins = Tools.parseInteger(MainActivity.coins, 0) - item.optInt("coins");
            send(ApiConstants.itemPurchaseUrl, itemCode, new PurchaseResponseListener(this, MainActivity.diamonds,
                    String.valueOf(coins), item.optString("item_name")));
        } else {
            send(ApiConstants.itemPurchaseUrl, itemCode, new c.a.d.q.b_2() {
                @Override
                public void a(Object response) {
                    AppController.getInstance().navigationHelper.playSound(kind.equals("exchange")
                            ? SoundEffects.exchangeDiamondSound : SoundEffects.hideAdSound);
                    MainActivity.getInstance().loadUserInfo(context, new ReloadDialogAction(screen(new ReloadScreen())));
                }
            });
        }
    }

    void draw(final String gachaCode) {
        send(ApiConstants.gachaDrawUrl, gachaCode, new c.a.d.q.b_2() {
            @Override
            public void a(Object response) {
                showGachaResult(gachaCode, (String) response);
            }
        });
    }

    void send(String url, String itemCode, c.a.d.q.b_2 listener) {
        c.a.d.o request = new ItemPurchaseRequest(this, 1, url + "?api_key=" + "YOUR_API_KEY", listener,
                new BillingErrorListener(this), MainActivity.userId, itemCode);
        request.x = new c.a.d.f_2(10000, 0, 1.0f);
        AppController.getInstance().addToRequestQueue(request);
    }

    /** A billing purchase was consumed: the balances reload once the backend has credited it; a super gacha ticket is drawn. */
    public void onPurchaseConsumed(c.a.a.a.h_2 purchase, String purchaseToken) {
        final String sku = purchase.c();
        AppController.getInstance().navigationHelper.playSound(sku.startsWith("a001c_cc") ? SoundEffects.purchaseCampaignCoinSound
                : sku.startsWith("a001c_c") ? SoundEffects.purchaseCoinSound
                : sku.startsWith("a001c_gf") ? SoundEffects.purchaseFreePlaySound
                : sku.startsWith("a001c_un") ? SoundEffects.purchaseRenameSound
                : sku.startsWith("a001d_lv") ? SoundEffects.levelUpSound
                : sku.startsWith("a001d_gs") ? SoundEffects.buttonSound : SoundEffects.hideAdSound);
        reloadAfterReport(sku.startsWith("a001d_gs") ? new MainActivity.UserInfoCallback() {
            @Override
            public void onComplete() {
                draw("a001d_gs0100");
            }
        } : new ReloadAction(screen(new ReloadParent())));
    }

    static boolean credits(Request<?> request) {
        try {
            String form = new String(request.getBody());
            return form.contains("state=5") || form.contains("state=7");
        } catch (AuthFailureError e) {
            return false;
        }
    }

    /** Reloads user info once the backend has taken a purchased or consumed report (it credits the item on it), then runs callback. */
    void reloadAfterReport(final MainActivity.UserInfoCallback callback) {
        final RequestQueue queue = AppController.getInstance().requestQueue;
        queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            boolean done;

            @Override
            public void onRequestFinished(Request<Object> request) {
                if (!done && request.getUrl().startsWith(ApiUrls.PURCHASE_REPORT_URL) && credits(request)) {
                    done = true;
                    final RequestQueue.RequestFinishedListener<Object> listener = this;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            queue.removeRequestFinishedListener(listener);
                            if (rootView != null) MainActivity.getInstance().loadUserInfo(rootView.getContext(), callback);
                        }
                    });
                }
            }
        });
    }

    void showGachaResult(String gachaCode, String response) {
        if (rootView == null) return;
        AppController.getInstance().navigationHelper.playSound(SoundEffects.gachaEndSound);
        try {
            JSONObject prize = new JSONArray(response).getJSONObject(0);
            Bundle args = new Bundle();
            args.putString("itemCode", gachaCode);
            args.putString("itemName", prize.getString("item_name"));
            args.putString("information", prize.getString("information"));
            args.putString("imageUrl", prize.getString("image_url"));
            GachaResultFragment fragment = new GachaResultFragment();
            fragment.P0(args);
            fragment.listener = new GachaSelectListener(screen(new ShopScreen()),
                    rootView.findViewById(R.id.scrlvBilling).getScrollY());
            show(fragment);
        } catch (JSONException e) {
            Tools.showSnackbar(rootView, response);
            setPurchaseButtonsEnabled(true);
        }
        MainActivity.getInstance().loadUserInfo(rootView.getContext(), new RefreshAction(screen(new ShopScreen())));
    }

    /** Shows a gacha screen over the shop; back (ShopActivity.onBackPressed) closes it. */
    void show(b.o.d.m fragment) {
        b.o.d.k0 transaction = new b.o.d.a_2(((b.o.d.p) rootView.getContext()).P());
        transaction.k(R.id.frmlayShop, fragment, "handlingBackPressed");
        transaction.c(null);
        transaction.e();
    }
}
