/*
 * Inherits EndCardJsInterface unchanged, so postMessage queues a JsCommand on the given queue.
 */
package sdk.ads.core.internal.web.bridge;

import java.util.concurrent.BlockingQueue;

public class MraidJsInterface extends EndCardJsInterface {

    public MraidJsInterface(BlockingQueue<JsCommand> jsQueue, String interfaceId) {
        super(jsQueue, interfaceId);
    }
}
