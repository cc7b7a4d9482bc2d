/*
 * Volley success callback for posting a comment. It reads the server's reply as a plain status
 * string and branches on it. "Success" toasts, closes the comment screen, reloads user info
 * through MainActivity and opens ShowComment for the same content id. "YouSetReviewRecently" shows
 * its own message, and any other reply is shown raw after "Error: ".
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.AddCommentActivity;
import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.activities.ShowComment;

public class AddCommentResponseHandler implements Response.Listener {
    public final AddCommentActivity activity;

    public AddCommentResponseHandler(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers a String; any other response type throws
        // ClassCastException before a branch is chosen.
        String result = ((String) response).toString();
        if (result.equals("Success")) {
            Toast.makeText((Context) activity, activity.getString(R.string.txt_your_comment_sent_successfully), Toast.LENGTH_LONG).show();
            Intent ShowCommentIntent = new Intent(activity, ShowComment.class);
            // Pass contentid to ShowComment Intent.
            ShowCommentIntent.putExtra("contentId", activity.contentId);
            // The intent already carries the content id, so finishing the comment screen here does
            // not lose it, and the screen is removed from the back stack before ShowComment opens.
            activity.finish();
            MainActivity.getInstance().loadUserInfo(activity, null);
            // Open ShowComment Activity.
            activity.startActivity(ShowCommentIntent);
        } else if (result.equals("YouSetReviewRecently")) {
            Toast.makeText((Context) activity, activity.getString(R.string.txt_you_sent_review_recently), Toast.LENGTH_LONG).show();
        } else if (result.equals("Failed")) {
            Toast.makeText((Context) activity, "Error: " + result, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText((Context) activity, "Error: " + result, Toast.LENGTH_LONG).show();
        }

        // Runs after every branch, so the wheel is also hidden when an error reply leaves the
        // comment screen open.
        activity.progressWheel.setVisibility(View.GONE);

    }
}
