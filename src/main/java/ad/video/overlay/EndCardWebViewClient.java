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
        // Uses the requested URL, as the child view's own is still empty; returning false lets
        // the load continue.
        EndCardWebView.handleUrl(owner, url);
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        EndCardWebView.handleUrl(owner, request.getUrl().toString());
        return false;
    }
}
