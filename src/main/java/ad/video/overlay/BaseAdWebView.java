/*
 * Sets up a JavaScript-enabled web view and leaves wiring the page to the JS command queue to each
 * subclass; loadContent then picks between URL loading and inline HTML.
 */
package ad.video.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.URLUtil;
import android.webkit.WebView;

import java.util.UUID;
import java.util.concurrent.BlockingQueue;

import sdk.ads.core.internal.web.bridge.JsCommand;

/**
 * A web view of the player whose page reaches the player through the JS command queue.
 */
@SuppressLint("ViewConstructor")
public abstract class BaseAdWebView extends WebView {

    public final String interfaceId;
    public String loadedContent;

    public BaseAdWebView(Context context, BlockingQueue<JsCommand> jsQueue, JsCommand.WebViewType type) {
        super(context);
        // The type prefix plus a random UUID keeps each view's id distinct even for two views of
        // the same type.
        interfaceId = type + ":" + UUID.randomUUID();
        configureWebView();
        // Both calls run inside this constructor, so a subclass's overrides run before its own
        // fields are initialized and can rely only on their arguments.
        setJavascriptInterface(jsQueue);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void configureWebView() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
    }

    public abstract void setJavascriptInterface(BlockingQueue<JsCommand> jsQueue);

    /**
     * Loads a URL, or shows anything else as HTML.
     */
    public void loadContent(String content) {
        loadedContent = content;
        if (URLUtil.isNetworkUrl(content) || URLUtil.isFileUrl(content)) {
            loadUrl(content);
        } else {
            loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
    }
}
