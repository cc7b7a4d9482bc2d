/*
 * Handles the server's reply to a bookmark request by showing it as a toast, using a localized
 * text for BookmarkRemoved, and then reloading the screen.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.OneContentLinkActivity;

public class BookmarkResponseListener implements Response.Listener {
    public final OneContentLinkActivity activity;

    public BookmarkResponseListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast needs a request that delivers a String; any reply other than BookmarkRemoved is
        // shown as it arrived.
        String message = (String) response;
        if (message.equals("BookmarkRemoved")) {
            message = activity.getResources().getString(R.string.tst_remove_bookmark);
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        activity.progressWheel.setVisibility(View.GONE);
        // Finishing and then starting the same intent recreates the screen with its original
        // extras, so the bookmark state is read again.
        activity.finish();
        activity.startActivity(activity.getIntent());
    }
}
