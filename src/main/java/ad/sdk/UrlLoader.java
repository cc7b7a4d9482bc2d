/*
 * Runnable that loads a URL into the referenced ad web view; WebView calls must run on the UI
 * thread.
 */
package ad.sdk;

public class UrlLoader implements Runnable {
    public final WebViewRef bridge;
    public final String url;

    public UrlLoader(WebViewRef bridge, String url) {
        this.bridge = bridge;
        this.url = url;
    }

    @Override
    public void run() {
        this.bridge.webView.loadUrl(this.url);
    }
}
