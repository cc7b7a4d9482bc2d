package ad.video.cache;

import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import adserver.AdServer;
import adserver.VideoRoutes;

/**
 * The stand-in ad server on a free port for one test; await waits for a request it records.
 */
public class VideoAdServer extends ExternalResource {
    public HttpServer server;
    public String base;

    @Override
    protected void before() throws Throwable {
        server = AdServer.start(0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/v/";
        VideoRoutes.received.clear();
    }

    @Override
    protected void after() {
        server.stop(0);
    }

    public String await(String fragment) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (String line : VideoRoutes.received) {
                if (line.contains(fragment)) {
                    return line;
                }
            }
            Thread.sleep(50);
        }
        fail("no request with " + fragment + " in " + VideoRoutes.received);
        return null;
    }
}
