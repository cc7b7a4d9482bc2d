// Stand-in for the ad networks' servers: a plain local HTTP server on 127.0.0.1 serving what the ad code reads.
package adserver;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class AdServer {
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ZoneRoutes.register(server);
        VideoRoutes.register(server);
        server.start();
        return server;
    }
}
