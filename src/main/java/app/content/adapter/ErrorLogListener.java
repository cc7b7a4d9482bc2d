/*
 * A Volley error listener that logs each failed request through TransactionHelper.logError, with
 * the text from Tools.getErrorMessage. The constructor does not keep the adapter it is given.
 */
package app.content.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

public class ErrorLogListener implements Response.ErrorListener {

    public ErrorLogListener(GachaListAdapter gachaListAdapter) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Local classes used to look up this class and method name for the log
        class ErrorLogTagHolder {
        }
        class ErrorLogMethodHolder {
        }
        // These resolve to ErrorLogListener and onErrorResponse.
        TransactionHelper.logError(error, ErrorLogTagHolder.class.getEnclosingClass().getName()
                , ErrorLogMethodHolder.class.getEnclosingMethod().getName(), Tools.getErrorMessage(error));
    }
}
