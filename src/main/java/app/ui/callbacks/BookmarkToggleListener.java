/*
 * Handles the server's reply to adding a bookmark by showing a toast, hiding the progress wheel
 * and recreating the activity from its own intent.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.OneContentLinkActivity;

public class BookmarkToggleListener implements Response.Listener {
    public final OneContentLinkActivity activity;

    public BookmarkToggleListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String message = (String) response;
        // Only the exact replies BookmarkAdded and Error! are swapped for localized strings; any
        // other text, BookmarkRemoved included, is shown raw.
        if (message.equals("BookmarkAdded")) {
            message = activity.getResources().getString(R.string.tst_add_bookmark);
        } else if (message.equals("Error!")) {
            message = activity.getResources().getString(R.string.tst_error);
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        activity.progressWheel.setVisibility(View.GONE);
        // Finishing before restarting with getIntent() reopens the same content with the same
        // extras, so the new bookmark state shows.
        activity.finish();
        activity.startActivity(activity.getIntent());
    }
}
