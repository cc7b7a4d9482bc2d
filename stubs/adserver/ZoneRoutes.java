package adserver;

import com.sun.net.httpserver.HttpServer;

class ZoneRoutes {
    static void register(HttpServer server) {
    }
}
