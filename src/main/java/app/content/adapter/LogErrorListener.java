/*
 * Logs a failed ranking-avatar image request with this class and method name and the error's
 * message; the adapter argument is ignored and nothing is shown to the user.
 */
package app.content.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

public class LogErrorListener implements Response.ErrorListener {

    @SuppressWarnings({"UnusedParameters"})
    public LogErrorListener(RankingAdapter adapter) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TransactionHelper.logError(error, new Object() {}.getClass().getEnclosingClass().getName(), new Object() {}.getClass().getEnclosingMethod().getName(), Tools.getErrorMessage(error));
    }
}
