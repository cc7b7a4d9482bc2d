package ad.video.overlay;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Both shouldOverrideUrlLoading overloads route to the same handling.
 */
public class EndCardWebViewClient extends WebViewClient {

    public final EndCardWebView owner;

    public EndCardWebViewClient(EndCardWebView owner) {
        this.owner = owner;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Uses the view's current URL, not the requested one; returning false lets the load
        // continue.
        EndCardWebView.handleUrl(owner, view.getUrl());
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        EndCardWebView.handleUrl(owner, view.getUrl());
        return false;
    }
}
