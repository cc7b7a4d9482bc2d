/*
 * Handles a failed Volley request on the content screen by showing the error text as a toast and
 * hiding the progress wheel, without logging anything.
 */
package app.ui.callbacks;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.obviren.gamestation.activities.OneContentLinkActivity;
import net.obviren.gamestation.utils.Tools;

public class ContentErrorDismissListener  implements Response.ErrorListener {
    public final OneContentLinkActivity activity;

    public ContentErrorDismissListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Tools.showToast(activity, Tools.getErrorMessage(error));
        // Hiding the wheel ends the loading state even though the request failed, so the screen
        // stays usable.
        activity.progressWheel.setVisibility(View.GONE);
    }

}
