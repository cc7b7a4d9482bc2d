/*
 * Shows one content item from the launching intent's extras and wires its buttons. The open button
 * starts disabled, and a check request is sent as the last step of onCreate. Bookmark add and
 * remove post requests through send with their own response and error callbacks. The two comment
 * buttons start other activities with the content id. ButtonHandler sets the play and login
 * listeners and reaches the views through the activity it is given.
 */
package net.obviren.gamestation.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import com.bumptech.glide.Glide;

import com.pnikosis.materialishprogress.ProgressWheel;

import app.ApiConstants;
import app.ui.callbacks.BookmarkResponseListener;
import app.ui.callbacks.BookmarkToggleListener;
import app.ui.callbacks.ContentErrorDismissListener;
import app.ui.callbacks.ContentErrorListener;
import app.ui.callbacks.ContentErrorReporter;
import app.ui.callbacks.ContentFetchRequest;
import app.ui.callbacks.ContentOpenClickListener;
import app.ui.callbacks.ContentPremiumListener;
import app.ui.callbacks.ContentRequest;
import app.ui.callbacks.LoginOpenClickListener;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;

/**
 * The content card: play (enabled once the server allows it), login, bookmark add and remove, comments.
 */
public class OneContentLinkActivity extends AppCompatActivity implements View.OnClickListener {
    public Context context;
    /**
     * Filled from the intent in onCreate. userId is never null: it falls back to "" when
     * MainActivity.userId is null. contentType comes from the extra "contentTypeId" and
     * contentPremium from "contentProperty1".
     */
    public String userId, contentId, contentType, contentUrl, contentTitle, contentCached, contentOrientation, contentPremium;
    public ProgressWheel progressWheel;
    public Button openButton;

    /**
     * Static and takes the activity explicitly, so any holder of the activity can toggle the open
     * button. onCreate calls it with false.
     */
    public static void updateButtons(OneContentLinkActivity activity, boolean enabled) {
        activity.openButton.setEnabled(enabled);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_content_link);
        context = this;
        Intent intent = getIntent();
        // The field is defaulted to "", so the login test below must read MainActivity.userId
        // itself; an empty string would pass a null check.
        userId = MainActivity.userId == null ? "" : MainActivity.userId;
        contentId = intent.getStringExtra("contentId");
        contentTitle = intent.getStringExtra("contentTitle");
        contentUrl = intent.getStringExtra("contentUrl");
        contentType = intent.getStringExtra("contentTypeId");
        contentOrientation = intent.getStringExtra("contentOrientation");
        contentPremium = intent.getStringExtra("contentProperty1");
        setTitle(contentTitle);
        // textIds and extras are parallel arrays: entry i of one pairs with entry i of the other.
        // Both must keep the same length and order. A missing extra gives null, which a TextView
        // shows as empty text.
        int[] textIds = {R.id.txvContentTitle, R.id.txvContentCategory, R.id.txvContentDuration, R.id.txvContentViewed, R.id.txvContentType};
        String[] extras = {"contentTitle", "categoryTitle", "contentDuration", "contentViewed", "contentTypeTitle"};
        for (int i = 0; i < textIds.length; i++) {
            ((TextView) findViewById(textIds[i])).setText(intent.getStringExtra(extras[i]));
        }
        ((TextView) findViewById(R.id.txvContentDate)).setText(ApiConstants.formatDate(intent.getStringExtra("contentPublishDate")));
        // The extra holds only the image path, which is appended to ApiConstants.imageBaseUrl.
        Glide.with(this).load(ApiConstants.imageBaseUrl + intent.getStringExtra("contentImage")).into((ImageView) findViewById(R.id.imgContent));
        progressWheel = findViewById(R.id.content_progress_wheel);
        openButton = findViewById(R.id.btnOpenContent);
        openButton.setText(intent.getStringExtra("buttonText"));
        // The button stays disabled until something calls updateButtons with true after the check
        // request below.
        updateButtons(this, false);
        // Logged-out users see only the login button; logged-in users see only the member layout
        // with the bookmark and comment buttons.
        boolean loggedIn = MainActivity.userId != null;
        findViewById(R.id.btnContentLogin).setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        findViewById(R.id.linlayContentMember).setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // Must come after openButton is assigned above, because the constructor reads
        // activity.openButton; moved earlier, it would throw NullPointerException. The instance is
        // not stored; the listeners it creates keep it reachable.
        new ButtonHandler(this);
        // All four buttons route to this activity's onClick.
        int[] buttonIds = {R.id.btnAddBookmark, R.id.btnRemoveBookmark, R.id.btnAddComment, R.id.btnShowComments};
        for (int id : buttonIds) {
            findViewById(id).setOnClickListener(this);
        }
        // Method 1 is a POST in Volley. It is sent after every view and listener is set up, so the
        // response callbacks find them ready.
        send(new ContentFetchRequest(this, 1, ApiConstants.contentCheckUrl + "?api_key=" + "YOUR_API_KEY", new ContentPremiumListener(this), new ContentErrorReporter(this)));
    }

    @Override
    public void onClick(View v) {
        // default covers btnShowComments, the only other id registered with this listener.
        switch (v.getId()) {
            case R.id.btnAddBookmark:
                // The wheel is shown before sending; this method never hides it again.
                progressWheel.setVisibility(View.VISIBLE);
                send(new ContentRequest(this, 1, ApiConstants.bookmarkAddUrl + "?api_key=" + "YOUR_API_KEY", new BookmarkToggleListener(this), new ContentErrorListener(this)));
                break;
            case R.id.btnRemoveBookmark:
                progressWheel.setVisibility(View.VISIBLE);
                // Removing uses different response and error callbacks from adding, so the two
                // outcomes are handled separately.
                send(new ContentRequest(this, 1, ApiConstants.bookmarkRemoveUrl + "?api_key=" + "YOUR_API_KEY", new BookmarkResponseListener(this), new ContentErrorDismissListener(this)));
                break;
            case R.id.btnAddComment:
                startActivity(new Intent(this, AddCommentActivity.class).putExtra("contentId", contentId));
                break;
            default:
                startActivity(new Intent(this, ShowComment.class).putExtra("contentId", contentId));
                break;
        }
    }

    /**
     * Timeout of 30000 ms with 0 retries, so each request is tried exactly once.
     */
    public void send(Request request) {
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Wires the play and login buttons of the content card.
     */
    public static class ButtonHandler {
        public final OneContentLinkActivity activity;

        public ButtonHandler(OneContentLinkActivity activity) {
            this.activity = activity;
            // Both listeners get this handler rather than the activity and reach the screen
            // through its activity field.
            activity.openButton.setOnClickListener(new ContentOpenClickListener(this));
            activity.findViewById(R.id.btnContentLogin).setOnClickListener(new LoginOpenClickListener(this));
        }
    }
}
