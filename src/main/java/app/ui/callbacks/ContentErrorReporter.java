/*
 * Logs a failed Volley request for the content screen together with its class and method names,
 * then shows the error message as a toast.
 */
package app.ui.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.obviren.gamestation.activities.OneContentLinkActivity;
import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

public class ContentErrorReporter  implements Response.ErrorListener {
    public final OneContentLinkActivity activity;
    public ContentErrorReporter(OneContentLinkActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // Anonymous classes give the name of this class and of this method
        TransactionHelper.logError(
                error,
                new Object() {}.getClass().getEnclosingClass().getName(),
                new Object() {}.getClass().getEnclosingMethod().getName(),
                Tools.getErrorMessage(error)
        );
        // Unlike the other content error handlers, this one leaves the progress wheel as it is, so
        // a wheel shown for the request stays visible.
        Tools.showToast(activity, Tools.getErrorMessage(error));
    }
}
