/*
 * Volley error callback for ContentLinkRequest. It logs the error under this class and method
 * name, toasts the same message on the activity, and re-enables the activity's buttons so the link
 * can be tried again.
 */
package app.ui.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.obviren.gamestation.activities.OneContentLinkActivity;
import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

/**
 * Logs and shows a failed content link request, and gives the play button back.
 */
public class ContentLinkErrorListener implements Response.ErrorListener {
    public final OneContentLinkActivity activity;

    public ContentLinkErrorListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TransactionHelper.logError(error, ContentLinkErrorListener.class.getName(), "onErrorResponse", Tools.getErrorMessage(error));
        Tools.showToast(activity, Tools.getErrorMessage(error));
        // true re-enables the buttons; ContentLinkStartListener makes the same call on success.
        OneContentLinkActivity.updateButtons(activity, true);
    }
}
