package sdk.ads.core.internal.web.bridge;

import android.webkit.JavascriptInterface;

import java.util.concurrent.BlockingQueue;

/**
 * The page's nendSDK object: postMessage queues a command for the player.
 */
public class EndCardJsInterface {
    public final BlockingQueue<JsCommand> jsQueue;
    public final String interfaceId;
    public final JsCommand.WebViewType webViewType;

    public EndCardJsInterface(BlockingQueue<JsCommand> jsQueue, String interfaceId) {
        this(jsQueue, interfaceId, JsCommand.WebViewType.END_CARD);
    }

    EndCardJsInterface(BlockingQueue<JsCommand> jsQueue, String interfaceId, JsCommand.WebViewType webViewType) {
        this.jsQueue = jsQueue;
        this.interfaceId = interfaceId;
        this.webViewType = webViewType;
    }

    @JavascriptInterface
    public void postMessage(String name, String value) {
        jsQueue.offer(new JsCommand(webViewType, interfaceId, name, value));
    }
}
