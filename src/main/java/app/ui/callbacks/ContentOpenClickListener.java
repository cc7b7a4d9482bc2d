/*
 * Handles the open button on the content screen. Content types 7 and 8 go to an outside viewer
 * through ACTION_VIEW on the content URL. Any other type plays a start sound and prepares an
 * intent for the in-app web view, then waits on an asynchronous version check. If an update is
 * needed, at most a snackbar is shown and nothing opens. Otherwise premium content first goes
 * through a ContentLinkRequest, whose listener gets the prepared intent, while free content opens
 * the web view at once and disables the button for three seconds.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.activities.OneContentLinkActivity;
import net.obviren.gamestation.activities.OneContentLinkActivity.ButtonHandler;
import net.obviren.gamestation.activities.ShowWebViewContentActivity;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.Tools;

import app.ApiConstants;
import app.services.SoundEffects;
import app.services.VersionChecker;

public class ContentOpenClickListener implements View.OnClickListener {
    public final ButtonHandler owner;

    public ContentOpenClickListener(ButtonHandler owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(final View view) {
        // contentType is compared as a string and must not be null here; types 7 and 8 take the
        // same path and open the URL outside the app.
        if (owner.activity.contentType.equals( "7" )) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.activity.contentUrl) );
            owner.activity.startActivity(intent);
        } else if (owner.activity.contentType.equals( "8" )) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.activity.contentUrl) );
            owner.activity.startActivity(intent);
        } else {
            AppController.getInstance().navigationHelper.playSound(SoundEffects.startSound);
            // The web view intent is fully filled before the version check, because the callback
            // below captures it and can only add the ShowShopAtExit flag.
            final Intent webIntent = new Intent(owner.activity.context, ShowWebViewContentActivity.class);
            webIntent.putExtra("contentTitle", owner.activity.contentTitle);
            webIntent.putExtra("contentCached", owner.activity.contentCached);
            webIntent.putExtra("contentUrl", owner.activity.contentUrl);
            webIntent.putExtra("contentOrientation", owner.activity.contentOrientation);
            VersionChecker vChecker = new VersionChecker();
            // checkVersion takes the current language and username and reports back later through
            // onVersionChecked, so everything after this runs asynchronously.
            vChecker.checkVersion( AppController.getInstance().language,
                    AppController.getInstance().username,
                    new VersionChecker.VersionCheckCallback() {
                        @Override
                        public void onVersionChecked(VersionChecker checker) {
                            if ( checker.needsUpdate() ) {
                                // With an update pending, an empty message means the tap shows
                                // nothing at all and opens nothing.
                                if (checker.message.length() > 0) {
                                    Tools.showSnackbar(view,checker.message);
                                }
                            } else {
                                // Only a contentPremium of exactly "1" takes the premium path; any
                                // other value, such as "0", opens the content as free.
                                if ( owner.activity.contentPremium.equals( "1" ) ) {
                                    webIntent.putExtra("ShowShopAtExit", false);
                                    final String userId = MainActivity.userId;
                                    final String contentUrl = owner.activity.contentUrl;
                                    String contentLinkUrl = ApiConstants.CONTENT_LINK_URL + "?api_key=" + "YOUR_API_KEY";
                                    // Method 1 is Volley's POST, so the user id and content URL go
                                    // in the body; ContentLinkStartListener receives webIntent to
                                    // start the web view once the server answers.
                                    Request req = new ContentLinkRequest(
                                            owner.activity,
                                            1,
                                            contentLinkUrl,
                                            new ContentLinkStartListener(owner.activity, webIntent),
                                            new ContentLinkErrorListener(owner.activity),
                                            userId,
                                            contentUrl
                                    );
                                    // Timeout 30000 ms, 2 retries, backoff multiplier 1.0; Volley
                                    // adds timeout times multiplier after each failure, so the
                                    // attempts wait 30 s, 60 s and 120 s.
                                    req.setRetryPolicy(new DefaultRetryPolicy(30000, 2, 1.0F));
                                    AppController.getInstance().addToRequestQueue(req);
                                    // updateButtons is called with false right after queuing,
                                    // before any reply has come.
                                    OneContentLinkActivity.updateButtons(owner.activity, false);
                                } else {
                                    // Free content asks the web view to show the shop when it
                                    // exits, unlike premium content above.
                                    webIntent.putExtra("ShowShopAtExit", true);
                                    // The button is disabled for 3000 ms so further taps do
                                    // nothing meanwhile; the null check in the runnable covers the
                                    // field being cleared before the delay ends.
                                    owner.activity.openButton.setEnabled(false);
                                    new Handler().postDelayed(
                                            new Runnable() {
                                                public void run() {
                                                    if (owner.activity.openButton != null) {
                                                        owner.activity.openButton.setEnabled(true);
                                                    }
                                                }
                                            }, 3000
                                    );
                                    owner.activity.startActivity(webIntent);
                                }
                            }
                        }
                    }
            );
        }
    }
}
