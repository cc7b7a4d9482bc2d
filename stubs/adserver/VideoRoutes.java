package adserver;

import com.sun.net.httpserver.HttpServer;

class VideoRoutes {
    static void register(HttpServer server) {
    }
}
