package app.ui;

import android.view.View;

import com.android.logging.request.TransactionHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.shared.core.util.common.AppUtils;

/**
 * Error listener for a HomeFragment content request. It hides the loading view, logs the
 * error and shows its message.
 */
public class ContentHideCallback implements Response.ErrorListener {
    public final HomeFragment fragment;

    public ContentHideCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Hide loading animation if visible
        if (fragment.loadingView != null) {
            fragment.loadingView.setVisibility(View.GONE);
        }
        class ContentHideMethodTag {}
        // Log the error
        TransactionHelper.logError(error,
                ContentHideClassTag.class.getName(),
                ContentHideMethodTag.class.getEnclosingMethod().getName(),
                AppUtils.getErrorMessage(error));

        // getActivity() is null when the fragment is not attached. The toast is then skipped.
        if (fragment.getActivity() != null) {
            AppUtils.showToast(fragment.getActivity(), AppUtils.getErrorMessage(error));
        }
    }
}
