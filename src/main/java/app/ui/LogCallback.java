/*
 * Error listener for a RankingFragment request that only logs the failure. It shows nothing to the
 * user.
 */
package app.ui;

import com.android.logging.request.TransactionHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.shared.core.util.common.AppUtils;

public class LogCallback implements Response.ErrorListener {
    /**
     * The fragment argument is ignored and no state is kept.
     */
    public LogCallback(RankingFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        class LogCallbackClassTag {}
        class LogCallbackMethodTag {}
        // Log the error
        TransactionHelper.logError(error,
                LogCallbackClassTag.class.getEnclosingClass().getName(),
                LogCallbackMethodTag.class.getEnclosingMethod().getName(),
                AppUtils.getErrorMessage(error));

    }
}
