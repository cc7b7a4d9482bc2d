// Stand-in for the video ad network's server: ad JSON, end card page and files, video, images, VAST 3.0, tracking.
package adserver;

import static adserver.AdServer.reply;
import static adserver.AdServer.send;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Routes under /v/. POST /v/ad answers {"video": …} (numbered) for type 1 (VAST) and 3 (MRAID),
 * {"banner": …} for type 2 with the first banner whose id the request has not acquired, and
 * {"companion": …} with a single image for type 4.
 * Tracking, error, event and click requests are answered "ok" and kept in received.
 */
public class VideoRoutes {
    public static final int VIDEO = 1;
    public static final int BANNER = 2;
    public static final int MRAID = 3;
    public static final int COMPANION = 4;
    public static final int BANNERS = 3;
    public static final List<String> received = new CopyOnWriteArrayList<>();
    static final AtomicInteger videoAds = new AtomicInteger();

    static void register(HttpServer server) {
        server.createContext("/v/", VideoRoutes::handle);
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/v/";
        if (path.equals("/v/ad")) {
            String reply = ad(body, base);
            reply(exchange, reply == null ? 404 : 200, "application/json", reply == null ? "{}" : reply);
        } else if (path.equals("/v/vast.xml")) {
            reply(exchange, 200, "application/xml", vast(base, 1));
        } else if (path.equals("/v/endcard.html")) {
            reply(exchange, 200, "text/html", "<!DOCTYPE html><html><head><link rel=\"stylesheet\" href=\"" + base + "endcard.css\">"
                    + "<script src=\"" + base + "endcard.js\"></script></head><body><img src=\"" + base + "banner.png\">"
                    + "<a onclick=\"window.open('" + base + "click')\">Learn more</a></body></html>");
        } else if (path.equals("/v/endcard.css")) {
            reply(exchange, 200, "text/css", "body { background: url(\"" + base + "bg.png\"); }");
        } else if (path.equals("/v/endcard.js")) {
            reply(exchange, 200, "text/javascript", "var logo = \"" + base + "logo.png\";");
        } else if (path.equals("/v/video.mp4")) {
            send(exchange, 200, "video/mp4", Files.readAllBytes(Path.of("stubs/adserver/video.mp4")));
        } else if (path.endsWith(".png")) {
            send(exchange, 200, "image/png", png(path.hashCode()));
        } else if (path.startsWith("/v/track/") || path.equals("/v/error") || path.equals("/v/event") || path.equals("/v/click")) {
            received.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body));
            reply(exchange, 200, path.equals("/v/click") ? "text/html" : "text/plain", "ok");
        } else {
            reply(exchange, 404, "text/plain", "no such file");
        }
    }

    /**
     * The ad for the request's type; a banner is the first of BANNERS ids not in acquiredIds.
     */
    static String ad(String request, String base) {
        Matcher type = Pattern.compile("\"type\":(\\d+)").matcher(request);
        Matcher data = Pattern.compile("\"data\":\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(request);
        String spot = data.find() ? data.group(1) : "";
        if (!type.find()) {
            return null;
        }
        int kind = Integer.parseInt(type.group(1));
        if (kind == VIDEO || kind == MRAID) {
            int id = videoAds.incrementAndGet();
            return "{\"video\":{\"url\":\"" + base + "endcard.html\",\"resourceUrl\":\"\",\"adType\":\"" + (kind == VIDEO ? "VAST" : "MRAID") + "\""
                    + ",\"vast\":\"" + vast(base, id).replace("\"", "\\\"") + "\",\"clickUrl\":\"" + base + "click\""
                    + ",\"endCardUrl\":\"" + base + "endcard.html\",\"eventUrl\":\"" + base + "event\""
                    + ",\"trackingData\":{\"adId\":" + id + ",\"spot\":\"" + spot + "\"}}}";
        }
        if (kind == COMPANION) {
            return "{\"companion\":{\"resourceUrl\":\"" + base + "companion.png\"}}";
        }
        Matcher acquired = Pattern.compile("\"acquiredIds\":\\[([\\d,]*)]").matcher(request);
        String ids = "," + (acquired.find() ? acquired.group(1) : "") + ",";
        for (int id = 1; id <= BANNERS; id++) {
            if (!ids.contains("," + id + ",")) {
                return "{\"banner\":{\"id\":" + id + ",\"url\":\"" + base + "video.mp4\",\"imageUrl\":\"" + base + "banner" + id + ".png\"}}";
            }
        }
        return null;
    }

    static String vast(String base, int id) {
        String track = base + "track/";
        return "<VAST version=\"3.0\"><Ad id=\"" + id + "\"><InLine><AdSystem>adserver</AdSystem><AdTitle>Video ad " + id + "</AdTitle>"
                + "<Advertiser>Stand-in</Advertiser><Description>A blue screen</Description>"
                + "<Error>" + base + "error?ad=" + id + "&amp;code=[ERRORCODE]</Error>"
                + "<Impression>" + track + "impression?ad=" + id + "</Impression><Creatives>"
                + "<Creative sequence=\"1\"><Linear skipOffset=\"00:00:03\"><Duration>00:00:06</Duration><TrackingEvents>"
                + "<Tracking event=\"pause\">" + track + "pause?ad=" + id + "</Tracking>"
                + "<Tracking event=\"skip\">" + track + "skip?ad=" + id + "</Tracking>"
                + "<Tracking event=\"complete\">" + track + "complete?ad=" + id + "</Tracking>"
                + "<Tracking event=\"progress\" offset=\"00:00:02\">" + track + "progress?ad=" + id + "</Tracking></TrackingEvents>"
                + "<VideoClicks><ClickThrough>" + base + "click</ClickThrough><ClickTracking>" + track + "click?ad=" + id + "</ClickTracking></VideoClicks>"
                + "<MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"64\" height=\"36\">" + base + "video.mp4</MediaFile></MediaFiles>"
                + "<Icons><Icon program=\"info\"><IconClicks><IconClickThrough>" + base + "click</IconClickThrough></IconClicks></Icon></Icons>"
                + "</Linear></Creative><Creative sequence=\"2\"><CompanionAds><Companion width=\"320\" height=\"50\">"
                + "<IFrameResource>" + base + "endcard.html</IFrameResource><TrackingEvents><Tracking event=\"creativeView\">" + track
                + "companion?ad=" + id + "</Tracking></TrackingEvents><CompanionClickThrough>" + base + "click</CompanionClickThrough>"
                + "<CompanionClickTracking>" + track + "companion-click?ad=" + id + "</CompanionClickTracking>"
                + "</Companion></CompanionAds></Creative></Creatives></InLine></Ad></VAST>";
    }

    /**
     * A 320x50 image of one colour picked by seed.
     */
    static byte[] png(int seed) throws IOException {
        BufferedImage image = new BufferedImage(320, 50, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 50; y++) {
                image.setRGB(x, y, 0x204080 | (seed & 0x7f7f7f));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
