/*
 * Logs a failed item-box request through TransactionHelper.logError; the fragment passed to the
 * constructor is not kept.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

public class ItemBoxErrorListener implements Response.ErrorListener {
    public ItemBoxErrorListener(ItemBoxFragment itemBoxFragment) {

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // ログ用にこのメソッド名を取得するためのローカルクラス
        class ErrorLogMarker {
        }

        // The two names resolve to ItemBoxErrorListener and onErrorResponse, so the log records
        // this class and method.
        TransactionHelper.logError(volleyError, ErrorLogTag.class.getEnclosingClass().getName(), ErrorLogMarker.class.getEnclosingMethod().getName(), Tools.getErrorMessage(volleyError));
    }

    // ログ用にこのクラス名を取得するための入れ子クラス
    public static class ErrorLogTag {
    }
}
