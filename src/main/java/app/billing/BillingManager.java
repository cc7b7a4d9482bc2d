package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import app.ApiUrls;
import app.ui.ShopDialogFragment;

import c.a.a.a.a0;
import c.a.a.a.z;

import com.android.billingclient.api.ProxyBillingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.activities.ShopActivity;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

public class BillingManager implements c.a.a.a.k_2 {

    // List of Sku Lists categorized by Type
    public static final HashMap<String, List<String>> skuListsByType = new HashMap<>();

    public c.a.a.a.g_2 purchaseListener;

    // Variable to store current state of billing manager
    public int state = 0;

    public final Activity activity;

    // A reference to BillingClient
    public final c.a.a.a.a_2 billingClient;

    static {
        skuListsByType.put("inapp", Arrays.asList(
                "a001c_c00100", "a001c_c00220", "a001c_c00550", "a001c_c00960", "a001c_c02200", "a001c_c03300",
                "a001c_cc0150", "a001c_cc0300", "a001c_cc1500",
                "a001c_gf0100", "a001c_gf0200", "a001c_gf0300",
                "a001c_un0330",
                "a001d_lv0130",
                "a001d_bh0150", "a001d_ih0100",
                "a001d_gs0100", "a001d_gs0300", "a001d_gs0500"
        ));
        skuListsByType.put("subs", Arrays.asList(
                "",
                ""));
    }

    /**
     * Handles all the interactions with Play Store (via Billing library), maintains connection to
     * it through BillingClient and keeps the current purchase state
     */
    public BillingManager(Activity activity) {
        this.activity = activity;
        if (this.activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // Start billing client with listener
        billingClient = new c.a.a.a.b_2(true, this.activity, this);
    }

    /**
     * Handle a callback that purchases were updated from the Billing library
     */
    @Override
    public void a(c.a.a.a.e_2 result, List<c.a.a.a.h_2> purchases) {
        /*
         * Represents the result of a billing client operation.
         * Contains a response code,
         * a static list of available results for the response code,
         * and a debug message from the billing client.
         */
        try {
            if (result.a == 0 && purchases != null || result.a == 7) { // success to purchase. If item has been owned, treat it as success
                this.state = 5;

                //If purchases == null, do nothing and just return the previous result
                if (purchases == null)
                    return;

                String idStream = this.activity.getClass().getName();
                // Cut the class name to leave only the name without the package name
                if (idStream.lastIndexOf(".") > 0) {
                    idStream = idStream.substring(idStream.lastIndexOf(".") + 1);
                }

                // Consume the purchase and send acknowledgement to Google Play
                for (c.a.a.a.h_2 purchase : purchases) {
                    if (purchase == null) {
                        continue;
                    }

                    //Report success purchase
                    postPurchaseReport(MainActivity.userId, String.valueOf(5), purchase.a(), purchase.c(), purchase.c(), purchase.a(), purchase.b(), "BillingManager.onPurchasesUpdated.switch." + idStream);

                    switch (idStream) {
                        case "ShopActivity":
                            // Bind purchase to the listener
                            ((ShopActivity.ResultCallback) purchaseListener).onResult = purchase;
                            break;
                        case "ShowWebViewContentActivity":
                            // Bind purchase to the listener
                            ((ShopDialogFragment.BaseConsumeListener) purchaseListener).listener = purchase;
                            break;
                        default:
                            state = 6;
                            String errorStatusDefault = new StringBuilder().append("Error Code: ").append(result.toString()).toString();
                            Toast.makeText(this.activity, errorStatusDefault, Toast.LENGTH_LONG).show();
                            postPurchaseReport(MainActivity.userId, String.valueOf(6), purchase.a(), purchase.c(), purchase.c(), purchase.a(), purchase.b(), "BillingManager.onPurchasesUpdated.switch.default.WhoIsCallMe?");
                            return;
                    }

                    // Assign the current state
                    state = 5;
                    // Consume the item and send respond to Google Play
                    final c.a.a.a.a_2 client = this.billingClient;
                    final String purchaseToken = purchase.b();
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    c.a.a.a.f_2 consumeParams = new c.a.a.a.f_2(null);
                    consumeParams.a = purchaseToken;
                    client.a(consumeParams, purchaseListener);
                }
            } else if (result.a == 1) { // user cancel
                this.state = 3;

                reportPurchases(MainActivity.userId, String.valueOf(3), purchases, "BillingManager.onPurchasesUpdated.UserCancel");
            } else { // other error
                state = 6;
                String errorStatus = new StringBuilder().append("Error Code: ").append(result.toString()).append(" ").append(result.b).toString();
                Toast.makeText(this.activity, errorStatus, Toast.LENGTH_LONG).show();

                reportPurchases(MainActivity.userId, String.valueOf(6), purchases, "BillingManager.onPurchasesUpdated.Error." + result.b);
            }
        } catch (Exception ex) {
            String errorStatus = new StringBuilder().append("Error Code: ").append(result.toString()).append(" ").append(result.b).toString();
            Toast.makeText(this.activity, errorStatus, Toast.LENGTH_LONG).show();

            reportPurchases(MainActivity.userId, String.valueOf(6), purchases, new StringBuilder().append("BillingManager.onPurchasesUpdated.Exception.").append(ex.getMessage()).toString());
        }
    }

    public final void reportPurchases(String userId, String state, List<c.a.a.a.h_2> purchases, String method) {
        if (purchases == null) {
            postPurchaseReport(userId, state, "0", "", "", "0", "", method);
        } else {
            for (c.a.a.a.h_2 purchase : purchases) {
                if (purchase != null) {
                    // Report success purchase
                    postPurchaseReport(userId, state, purchase.a(), purchase.c(), purchase.c(), purchase.a(), purchase.b(), method);
                }
            }
        }
    }

    public void postPurchaseReport(String userId,
                                   String state,
                                   String paymentId,
                                   String aliasId,
                                   String itemCode,
                                   String orderId,
                                   String token,
                                   String method) {
        c.a.d.q.b_2 reportPurchaseCallback = new c.a.d.q.b_2() {
            @Override
            public void a(Object object) {
                String response = (String) object;
            }
        };
        c.a.d.q.a_2 errorListener = new c.a.d.q.a_2() {
            @Override
            public void a(c.a.d.u error) {
                // Anonymous classes resolve the name of this listener class and of this method
                TransactionHelper.logError(error, new Object() {}.getClass().getEnclosingClass().getName(),
                        new Object() {}.getClass().getEnclosingMethod().getName(), Tools.getErrorMessage(error));
            }
        };

        c.a.d.o mRequest = new c.a.d.x.m(1, TransactionHelper.joinParts(new StringBuilder(), ApiUrls.PURCHASE_REPORT_URL, "?api_key=", "YOUR_API_KEY"), reportPurchaseCallback, errorListener) {
            @Override
            public Map<String, String> j() throws c.a.d.a_2 {
                Map<String, String> postData = new HashMap<>();
                postData.put("user_id", userId);
                postData.put("state", state);
                postData.put("payment_id", paymentId);
                postData.put("alias_id", aliasId);
                postData.put("item_code", itemCode);
                postData.put("order_id", orderId);
                postData.put("token", token);
                postData.put("comment", method);
                return postData;
            }
        };
        mRequest.x = new c.a.d.f_2(10000, 3, 1.0f);

        AppController.getInstance().addToRequestQueue(mRequest);
    }

    public void startPurchaseFlow(final c.a.a.a.l_2 skuDetails) {
        // Mark the purchase flow as started
        this.state = 4;

        postPurchaseReport(MainActivity.userId, String.valueOf(4), "0", skuDetails.a(), skuDetails.a(), "0", "", "BillingManager.startPurchaseFlow");

        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                final c.a.a.a.l_2 skuDetails1 = skuDetails;

                // First check whether have connect to Play service
                // Then attempt to initiate a purchase flow for a new purchase or change item ownership plan
                ArrayList<c.a.a.a.l_2> skuDetailsParamsList = new ArrayList<c.a.a.a.l_2>();
                skuDetailsParamsList.add(skuDetails1);
                if (skuDetailsParamsList.isEmpty()) {
                    throw new IllegalArgumentException("SkuDetails must be provided.");
                }
                for (c.a.a.a.l_2 item : skuDetailsParamsList) {
                    if (item == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                if (skuDetailsParamsList.size() > 1) {
                    c.a.a.a.l_2 firstSku = skuDetailsParamsList.get(0);
                    String firstType = firstSku.b();
                    for (c.a.a.a.l_2 item : skuDetailsParamsList) {
                        if (!firstType.equals(item.b())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String firstPackageName = firstSku.c();
                    if (TextUtils.isEmpty(firstPackageName)) {
                        for (c.a.a.a.l_2 item : skuDetailsParamsList) {
                            if (!TextUtils.isEmpty(item.c())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    } else {
                        for (c.a.a.a.l_2 item : skuDetailsParamsList) {
                            if (!firstPackageName.equals(item.c())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }
                }

                final c.a.a.a.d_2 flowParams = new c.a.a.a.d_2(null);
                flowParams.a = null;
                flowParams.b = null;
                flowParams.e = null;
                flowParams.c = null;
                flowParams.d = null;
                flowParams.f = 0;
                flowParams.g = skuDetailsParamsList;
                flowParams.h = false;
                final c.a.a.a.a_2 billingClient1 = billingClient;
                final Activity activity1 = activity;
                c.a.a.a.b_2 billingClientImpl = (c.a.a.a.b_2) billingClient1;

                if (!billingClientImpl.b()) {
                    billingClientImpl.c(c.a.a.a.w.k);
                } else {
                    final ArrayList<c.a.a.a.l_2> skuDetailsList = new ArrayList<>();
                    skuDetailsList.addAll(flowParams.g);
                    final c.a.a.a.l_2 skuDetails2 = skuDetailsList.get(0);
                    String outSkuType = skuDetails2.b();
                    if (outSkuType.equals("subs") && !billingClientImpl.h) {
                        c.g.b.c.h.m.b_2.g("BillingClient", "Current client doesn't support subscriptions.");
                        billingClientImpl.c(c.a.a.a.w.m);
                    } else {
                        boolean containsSubSkus = flowParams.c != null;
                        if (!containsSubSkus || billingClientImpl.i) {
                            boolean shouldBlockVrPurchaseFlow = true;
                            for (c.a.a.a.l_2 skuDetails3 : flowParams.g) {
                                if (skuDetails3.c().isEmpty()) {
                                    shouldBlockVrPurchaseFlow = false;
                                    break;
                                }
                            }
                            if ((flowParams.h || flowParams.b != null || flowParams.a != null || flowParams.e != null || flowParams.f != 0 || shouldBlockVrPurchaseFlow) && !billingClientImpl.j) {
                                c.g.b.c.h.m.b_2.g("BillingClient", "Current client doesn't support extra params for buy intent.");
                                billingClientImpl.c(c.a.a.a.w.g);
                                return;
                            }
                            String str2 = "";
                            for (int i = 0; i < skuDetailsList.size(); i++) {
                                String previous = String.valueOf(str2);
                                String current = String.valueOf(skuDetailsList.get(i));
                                str2 = new StringBuilder(current.length() + previous.length()).append(previous).append(current).toString();
                                if (i < skuDetailsList.size() - 1) {
                                    str2 = String.valueOf(str2).concat(", ");
                                }
                            }
                            c.g.b.c.h.m.b_2.d("BillingClient", new StringBuilder(outSkuType.length() + TransactionHelper.lengthPlus(str2, 41)).append("Constructing buy intent for ").append(str2).append(", item type: ").append(outSkuType).toString());
                            Future buyIntentFuture;
                            if (billingClientImpl.j) {
                                boolean l1 = billingClientImpl.l;
                                boolean p = billingClientImpl.p;
                                Bundle extraParams = TransactionHelper.bundleOf("playBillingLibraryVersion", billingClientImpl.b);
                                int prorationMode = flowParams.f;
                                if (prorationMode != 0) {
                                    extraParams.putInt("prorationMode", prorationMode);
                                }
                                if (!TextUtils.isEmpty(flowParams.b)) {
                                    extraParams.putString("accountId", flowParams.b);
                                }
                                if (!TextUtils.isEmpty(flowParams.e)) {
                                    extraParams.putString("obfuscatedProfileId", flowParams.e);
                                }
                                if (flowParams.h) {
                                    extraParams.putBoolean("vr", true);
                                }
                                if (!TextUtils.isEmpty(flowParams.c)) {
                                    extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{flowParams.c})));
                                }
                                if (!TextUtils.isEmpty(flowParams.d)) {
                                    extraParams.putString("oldSkuPurchaseToken", flowParams.d);
                                }
                                if (l1 && p) {
                                    extraParams.putBoolean("enablePendingPurchases", true);
                                }
                                if (!skuDetails2.b.optString("skuDetailsToken").isEmpty()) {
                                    extraParams.putString("skuDetailsToken", skuDetails2.b.optString("skuDetailsToken"));
                                }
                                if (!TextUtils.isEmpty(skuDetails2.c())) {
                                    extraParams.putString("skuPackageName", skuDetails2.c());
                                }
                                if (!TextUtils.isEmpty(billingClientImpl.r)) {
                                    extraParams.putString("accountName", billingClientImpl.r);
                                }
                                if (skuDetailsList.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                    for (int i = 1; i < skuDetailsList.size(); i++) {
                                        additionalSkus.add(skuDetailsList.get(i).a());
                                    }
                                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                }
                                int apiVersion = 6;
                                if (billingClientImpl.l) {
                                    apiVersion = 9;
                                } else if (flowParams.h) {
                                    apiVersion = 7;
                                }
                                buyIntentFuture = billingClientImpl.d(new c.a.a.a.o(billingClientImpl, apiVersion, skuDetails2, outSkuType, flowParams, extraParams), 5000L, null);
                            } else {
                                buyIntentFuture = containsSubSkus ? billingClientImpl.d(new c.a.a.a.n(billingClientImpl, flowParams, skuDetails2), 5000L, null)
                                        : billingClientImpl.d(new c.a.a.a.q(billingClientImpl, skuDetails2, outSkuType), 5000L, null);
                            }
                            try {
                                Bundle buyIntentBundle = (Bundle) buyIntentFuture.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = c.g.b.c.h.m.b_2.a(buyIntentBundle, "BillingClient");
                                String debugMessage = c.g.b.c.h.m.b_2.f(buyIntentBundle, "BillingClient");
                                if (responseCode != 0) {
                                    c.g.b.c.h.m.b_2.g("BillingClient", new StringBuilder(52).append("Unable to buy item, Error response code: ").append(responseCode).toString());
                                    c.a.a.a.e_2.a_2 newBuilder = c.a.a.a.e_2.a();
                                    newBuilder.a = responseCode;
                                    newBuilder.b = debugMessage;
                                    billingClientImpl.c(newBuilder.a());
                                    return;
                                }
                                Intent intent = new Intent(activity1, ProxyBillingActivity.class);
                                intent.putExtra("result_receiver", billingClientImpl.s);
                                intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                activity1.startActivity(intent);
                            } catch (TimeoutException | CancellationException e) {
                                final int length2 = TransactionHelper.lengthPlus(str2, 68);
                                c.g.b.c.h.m.b_2.g("BillingClient", new StringBuilder(length2).append("Time out while launching billing flow: ; for sku: ").append(str2).append("; try to reconnect").toString());
                                billingClientImpl.c(c.a.a.a.w.l);
                                return;
                            } catch (Exception e2) {
                                final int length3 = TransactionHelper.lengthPlus(str2, 69);
                                c.g.b.c.h.m.b_2.g("BillingClient", new StringBuilder(length3).append("Exception while launching billing flow: ; for sku: ").append(str2).append("; try to reconnect").toString());
                                billingClientImpl.c(c.a.a.a.w.k);
                                return;
                            }
                            c.a.a.a.e_2 okResult = c.a.a.a.w.j;
                            return;
                        }
                        c.g.b.c.h.m.b_2.g("BillingClient", "Current client doesn't support subscriptions update.");
                        billingClientImpl.c(c.a.a.a.w.n);
                    }
                }
            }
        });
    }

    /***
     * Method to make sure billing client has been connected before query item or purchase item
     */
    public final void runWhenConnected(final Runnable executeWhenConnected) {
        // If billing client had been connected, run query or purchase operation IMMEDIATELY
        if (this.billingClient.b()) {
            executeWhenConnected.run();
        } else {
            // Otherwise, first start connect to billing client and then run operation
            final c.a.a.a.c_2 listener = new c.a.a.a.c_2() {
                @Override
                public void a(c.a.a.a.e_2 billingResult) {
                    if (billingResult.a == 0) {
                        state = 1;
                        if (executeWhenConnected != null) {
                            executeWhenConnected.run();
                        }
                    }
                }
            };

            final c.a.a.a.b_2 billingClient = (c.a.a.a.b_2) this.billingClient;

            if (billingClient.b()) {
                c.g.b.c.h.m.b_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
                listener.a(c.a.a.a.w.j);
            } else {
                final int mClientState = billingClient.a;
                if (mClientState == 1) {
                    c.g.b.c.h.m.b_2.g("BillingClient", "Client is already in the process of connecting to billing service.");
                    listener.a(c.a.a.a.w.c_4);
                } else if (mClientState == 3) {
                    c.g.b.c.h.m.b_2.g("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                    listener.a(c.a.a.a.w.k);
                } else {
                    billingClient.a = 1;
                    // Register the purchases-updated receiver once
                    z broadcastManager = billingClient.d;
                    a0 receiver = broadcastManager.b;
                    Context context = broadcastManager.a;
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    if (!receiver.b) {
                        context.registerReceiver(receiver.c_4.b, filter);
                        receiver.b = true;
                    }
                    c.g.b.c.h.m.b_2.d("BillingClient", "Starting in-app billing setup.");
                    billingClient.g = billingClient.new a_2(listener, null);
                    // First check whether there is valid Google Play Store on device
                    // Then Start service connecting
                    Intent service = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    service.setPackage("com.android.vending");
                    final List<ResolveInfo> queryIntentServices = billingClient.e.getPackageManager().queryIntentServices(service, 0);
                    if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                        final ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            final String className = serviceInfo.name;
                            if ("com.android.vending".equals(packageName) && className != null) {
                                final ComponentName component = new ComponentName(packageName, className);
                                final Intent intent = new Intent(service);
                                intent.setComponent(component);
                                intent.putExtra("playBillingLibraryVersion", billingClient.b);
                                if (billingClient.e.bindService(intent, billingClient.g, 1)) {
                                    c.g.b.c.h.m.b_2.d("BillingClient", "Service was bonded successfully.");
                                    return;
                                } else {
                                    c.g.b.c.h.m.b_2.g("BillingClient", "Connection to Billing service is blocked.");
                                }
                            } else {
                                c.g.b.c.h.m.b_2.g("BillingClient", "The device doesn't have valid Play Store.");
                            }
                        }
                    }
                    billingClient.a = 0;
                    c.g.b.c.h.m.b_2.d("BillingClient", "Billing service unavailable on device.");
                    listener.a(c.a.a.a.w.b);
                }
            }
        }
    }
}
