/*
 * Updates the content screen's buttons from the server's premium check, passing true only when the
 * reply is exactly the string false.
 */
package app.ui.callbacks;

import com.android.volley.Response;

import net.obviren.gamestation.activities.OneContentLinkActivity;

public class ContentPremiumListener implements Response.Listener {
    public final OneContentLinkActivity activity;

    public ContentPremiumListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String premium = (String) response;
        // Any other reply, such as "true" or an error text, passes false.
        OneContentLinkActivity.updateButtons(activity, premium.equals("false"));
    }
}
