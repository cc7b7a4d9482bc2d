/*
 * Error listener for a WebViewFragment request. It logs the failure, shows the error message as a
 * toast on the fragment's activity, and dismisses the progress dialog passed in at construction.
 */
package app.ui;

import android.app.ProgressDialog;

import com.android.logging.request.TransactionHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.shared.core.util.common.AppUtils;

public class DialogDismissCallback implements Response.ErrorListener {
        public final WebViewFragment presenter;
        public final ProgressDialog progressDialog;

        public DialogDismissCallback(WebViewFragment webViewFragment, ProgressDialog progressDialog) {
            this.presenter = webViewFragment;
            this.progressDialog = progressDialog;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // getEnclosingClass on this local class resolves to DialogDismissCallback, and
            // getEnclosingMethod resolves to onErrorResponse. Those two names are what gets
            // logged.
            class DialogDismissClassTag {}
            class DialogDismissMethodTag {}
            TransactionHelper.logError(error,
                    DialogDismissClassTag.class.getEnclosingClass().getName(),
                    DialogDismissMethodTag.class.getEnclosingMethod().getName(),
                    AppUtils.getErrorMessage(error));
            AppUtils.showToast(presenter.getActivity(), AppUtils.getErrorMessage(error));
            // Dismissing runs last, after the toast, so the dialog closes on every error that
            // reaches here.
            progressDialog.dismiss();
        }
    }
