package app.ui;

import c.a.a.a.e_2;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.utils.Tools;

/**
 * Consume callback for ShopDialogFragment. Every result code is reported through billingHelper,
 * but only codes 0 and 7 reach shopManager.onPurchaseConsumed.
 */
public class ConsumeResponseListener extends ShopDialogFragment.BaseConsumeListener {
    public final ShopDialogFragment shopDialog;

    public ConsumeResponseListener(ShopDialogFragment dialog) {
        shopDialog = dialog;
    }

    @Override
    public void a(
            e_2 result,
            String purchaseToken
    ) {
        try {
            // Codes 0 and 7 take the same path, so a result labelled ITEM_ALREADY_OWNED is still
            // handed on as consumed.
            switch (result.a) {
                case 0:
                case 7:
                    // The label only changes the reason text, for example
                    // "...onConsumeResponse.switch.OK" for code 0.
                    String checkoutResult = result.a == 0 ? "OK" : "ITEM_ALREADY_OWNED";
                    // listener comes from BaseConsumeListener. Its a() and c() are passed twice
                    // each, in the order a, c, c, a, for every status.
                    shopDialog.billingHelper.postPurchaseReport(
                            MainActivity.userId,
                            String.valueOf(7),
                            listener.a(),
                            listener.c(),
                            listener.c(),
                            listener.a(),
                            purchaseToken,
                            "ShopDialogFragment.setConsumeResponseListener.onConsumeResponse.switch."
                                    + checkoutResult
                    );
                    shopDialog.shopManager.onPurchaseConsumed(
                            listener,
                            purchaseToken
                    );
                    break;
                // Code 1 (USER_CANCELED) reports status "3" only. It neither calls
                // onPurchaseConsumed nor shows a message.
                case 1:
                    // User Canceled
                    shopDialog.billingHelper.postPurchaseReport(
                            MainActivity.userId,
                            String.valueOf(3),
                            listener.a(),
                            listener.c(),
                            listener.c(),
                            listener.a(),
                            purchaseToken,
                            "ShopDialogFragment.setConsumeResponseListener.onConsumeResponse.switch."
                                    + "USER_CANCELED"
                    );
                    break;
                default:
                    // The inner switch selects by code, not by array position. For example, -3
                    // gives errorCodes[8], SERVICE_TIMEOUT, and 8 gives errorCodes[7],
                    // ITEM_NOT_OWNED. Reordering this array changes which name each code reports.
                    String[] errorCodes = new String[]{
                            "FEATURE_NOT_SUPPORTED",
                            "SERVICE_DISCONNECTED",
                            "SERVICE_UNAVAILABLE",
                            "BILLING_UNAVAILABLE",
                            "ITEM_UNAVAILABLE",
                            "DEVELOPER_ERROR",
                            "ERROR",
                            "ITEM_NOT_OWNED",
                            "SERVICE_TIMEOUT"
                    };
                    String errorCode;
                    switch (result.a) {
                        case -3:
                            errorCode = errorCodes[8];
                            break;
                        case -2:
                            errorCode = errorCodes[0];
                            break;
                        case -1:
                            errorCode = errorCodes[1];
                            break;
                        case 2:
                            errorCode = errorCodes[2];
                            break;
                        case 3:
                            errorCode = errorCodes[3];
                            break;
                        case 4:
                            errorCode = errorCodes[4];
                            break;
                        case 5:
                            errorCode = errorCodes[5];
                            break;
                        case 6:
                            errorCode = errorCodes[6];
                            break;
                        case 8:
                            errorCode = errorCodes[7];
                            break;
                        default:
                            // Reached by any code besides those listed and 0, 1 and 7, such as 9
                            // or -4.
                            errorCode = "UNKNOWN_ERROR";
                    }
                    //Do not consume it yet
                    shopDialog.billingHelper.postPurchaseReport(
                            MainActivity.userId,
                            String.valueOf(6),
                            listener.a(),
                            listener.c(),
                            listener.c(),
                            listener.a(),
                            purchaseToken,
                            "ShopDialogFragment.setConsumeResponseListener.onConsumeResponse.switch." + errorCode
                    );
                    // Every failure code shows the user the same generic system error text.
                    Tools.showToast(shopDialog.d(), shopDialog.N().getString(R.string.err_system_exception_error));
                    break;
            }
        } catch (Exception exception) {
            // An exception thrown anywhere in the switch, including inside the reports or
            // onPurchaseConsumed, is reported with status "6" and its message as the reason, and
            // then logged.
            shopDialog.billingHelper.postPurchaseReport(
                    MainActivity.userId,
                    String.valueOf(6),
                    listener.a(),
                    listener.c(),
                    listener.c(),
                    listener.a(),
                    purchaseToken,
                    exception.getMessage()
            );
            Tools.logException(
                    Thread.currentThread().getStackTrace()[1].getClassName(),
                    Thread.currentThread().getStackTrace()[1].getMethodName(),
                    exception.getMessage(),
                    exception
            );
        }
    }
}
