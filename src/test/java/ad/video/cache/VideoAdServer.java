/*
 * A JUnit rule that gives each test its own HTTP ad server, started before the test and stopped
 * after it. It also builds the base URL that requests go to, and await polls until a recorded
 * request line contains a given fragment.
 */
package ad.video.cache;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.net.URI;

import adserver.AdServer;
import adserver.VideoRoutes;
import testsupport.LocalBackend;

/**
 * The stand-in ad server on a free port for one test; await waits for a request it records.
 */
public class VideoAdServer extends ExternalResource {
    public HttpServer server;
    public String base;

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the system pick any free port, so the real port is read back from the
        // server's address on the next line.
        server = AdServer.start(0);
        // The host comes from the "adserver" system property, and the port comes from the running
        // server.
        base = "http://" + URI.create(System.getProperty("adserver")).getHost() + ":" + server.getAddress().getPort() + "/v/";
        // The list is cleared first so that await only matches requests made during the current
        // test.
        VideoRoutes.received.clear();
    }

    @Override
    protected void after() {
        server.stop(0);
    }

    public void await(String fragment) {
        // LocalBackend.idleUntil returns false if the predicate never holds, and the message then
        // lists every request line that was recorded.
        assertTrue("no request with " + fragment + " in " + VideoRoutes.received,
                LocalBackend.idleUntil(() -> VideoRoutes.received.stream().anyMatch(line -> line.contains(fragment))));
    }
}
