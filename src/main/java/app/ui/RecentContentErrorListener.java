package app.ui;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

/**
 * Error listener for HomeFragment. It hides progressView when present and passes the error,
 * the marker names and its message to TransactionHelper.logError.
 */
public class RecentContentErrorListener implements Response.ErrorListener {
    public final HomeFragment owner;

    public RecentContentErrorListener(HomeFragment home) {
        owner = home;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (owner.progressView != null) {
            owner.progressView.setVisibility(View.GONE);
        }
        class RecentContentErrorMethodOrigin {}
        TransactionHelper.logError(
                error,
                RecentContentErrorOrigin.class.getName(),
                RecentContentErrorMethodOrigin.class.getEnclosingMethod().getName(),
                Tools.getErrorMessage(error)
        );
    }
}
