package sdk.ads.core.internal.web.bridge;

import android.webkit.JavascriptInterface;

import java.util.concurrent.BlockingQueue;

/**
 * The page's nendSDK object: postMessage queues a command for the player.
 */
public class EndCardJsInterface {
    public final BlockingQueue<JsCommand> jsQueue;

    public EndCardJsInterface(BlockingQueue<JsCommand> jsQueue, String interfaceId) {
        this.jsQueue = jsQueue;
    }

    @JavascriptInterface
    public void postMessage(String name) {
        jsQueue.offer(new JsCommand(name));
    }
}
