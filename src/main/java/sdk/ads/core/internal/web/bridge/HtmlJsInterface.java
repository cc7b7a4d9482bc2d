/*
 * Adds nothing to EndCardJsInterface, so postMessage still queues each named command on the queue
 * it is given.
 */
package sdk.ads.core.internal.web.bridge;

import java.util.concurrent.BlockingQueue;

public class HtmlJsInterface extends EndCardJsInterface {

    public HtmlJsInterface(BlockingQueue<JsCommand> jsQueue, String interfaceId) {
        super(jsQueue, interfaceId);
    }
}
