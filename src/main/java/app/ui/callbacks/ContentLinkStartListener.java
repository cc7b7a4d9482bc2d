/*
 * Success callback paired with ContentLinkRequest: the reply body is ignored, and any reply
 * re-enables the buttons and then launches the intent built by the caller.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.android.volley.Response;

import net.obviren.gamestation.activities.OneContentLinkActivity;

/**
 * Starts the player once the server has opened the content's link.
 */
public class ContentLinkStartListener implements Response.Listener {
    public final OneContentLinkActivity activity;
    public final Intent intent;

    public ContentLinkStartListener(OneContentLinkActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onResponse(Object response) {
        // The buttons come back first, so they are usable when the user returns from the started
        // screen.
        OneContentLinkActivity.updateButtons(activity, true);
        activity.startActivity(intent);
    }
}
