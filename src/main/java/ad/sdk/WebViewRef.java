/*
 * Holds the ad web view; it is passed to AdLoadTask and read by UrlLoader.
 */
package ad.sdk;

public class WebViewRef implements WebViewProvider {
    public final AdWebView webView;

    public WebViewRef(AdWebView webView) {
        this.webView = webView;
    }
}
