package app.ui;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

/**
 * Error listener for CategoryFragment2. It hides progressView when present and passes the error,
 * the marker names and its message to TransactionHelper.logError.
 */
public class BillingErrorListener implements Response.ErrorListener {
    public final CategoryFragment2 owner;

    public BillingErrorListener(CategoryFragment2 category) {
        owner = category;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (owner.progressView != null) {
            owner.progressView.setVisibility(View.GONE);
        }
        class BillingErrorMethodOrigin {}
        TransactionHelper.logError(
                error,
                BillingErrorOrigin.class.getName(),
                BillingErrorMethodOrigin.class.getEnclosingMethod().getName(),
                Tools.getErrorMessage(error)
        );
    }
}
