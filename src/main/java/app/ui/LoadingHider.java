package app.ui;

import android.view.View;

import com.android.logging.request.TransactionHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.shared.core.util.common.AppUtils;

/**
 * Error listener for a HomeFragment request. It hides the loading view so it does not stay on
 * screen after a failure, then logs the error.
 */
public class LoadingHider implements Response.ErrorListener {
    public final HomeFragment fragment;

    public LoadingHider(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Hide loading animation if visible
        if (fragment.loadingView != null) {
            fragment.loadingView.setVisibility(View.GONE);
        }
        class LoadingHiderMethod {}
        // Log the error
        TransactionHelper.logError(error,
                LoadingHiderTag.class.getName(),
                LoadingHiderMethod.class.getEnclosingMethod().getName(),
                AppUtils.getErrorMessage(error));

    }
}
