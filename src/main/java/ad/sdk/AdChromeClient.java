/*
 * Logs every console message of the ad page and treats a missing Maio JavaScript object as a
 * failed load. It notifies failure listeners for the zone when any are registered, and it always
 * closes the ad.
 */
package ad.sdk;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import jp.maio.sdk.android.HtmlBasedAdActivity;

public class AdChromeClient extends WebChromeClient {
    public final AdWebView webView;
    public final HtmlBasedAdActivity activity;

    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        Log.d("CONSOLE", cm.message());

        if (cm.message().equals("Uncaught ReferenceError: Maio is not defined")) {
            if (activity != null) {
                if (SdkListeners.failureListeners != null) SdkListeners.notifyFailure(activity.zone.getZoneEid());
                activity.closeAd();
            }
        }

        // Returning true marks the message as handled by this client.
        return true;
    }

    public AdChromeClient(AdWebView webView, HtmlBasedAdActivity activity) {
        super();
        this.webView = webView;
        this.activity = activity;
    }
}
