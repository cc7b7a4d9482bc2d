// Stand-in for the zone ad network's server: media descriptions, creative files, view logs, clicks and tracking, in memory.
package adserver;

import static adserver.AdServer.reply;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * GET z/media?media_eid=&test= describes a media; GET z/c/{campaign}/{file} serves creatives;
 * POST z/log/view, GET z/log/click and GET z/track/* are recorded and listed by GET z/records.
 */
class ZoneRoutes {
    /** media eid to its zones; a zone's campaign id is 100 + its number. */
    static final Map<String, List<String>> MEDIA = Map.of("m1", List.of("z1"));
    static final Map<String, String> FILES = Map.of("index.html", """
            <!DOCTYPE html><html><body><p id="ad">Test ad</p><script>
            var done = {}, next = 1;
            function call(command, params, callback) {
              if (callback) { params.__callbackId = next; done[next++] = callback; }
              location.href = 'native://' + command + '/' + encodeURIComponent(JSON.stringify(params));
            }
            function native_callback(id, value) { if (done[id]) done[id](value); }
            call('loadAdInfo', {}, function (info) {
              var ids = 'campaign_id=' + info.baseLogItems.campaign_id;
              document.getElementById('ad').onclick = function () {
                call('openClickUrl', {url: info.settings.log_click_url + '?' + ids});
              };
              setTimeout(function () {
                call('sendViewLog', {queryString: 'view_completed=true&view_time=5.0&' + ids + '&at=' + Date.now()});
                setTimeout(function () { call('closeAd', {showEndCard: true}); }, 200);
              }, 5000);
            });
            </script></body></html>
            """);
    static final List<String> RECORDS = Collections.synchronizedList(new ArrayList<>());

    static void register(HttpServer server) {
        server.createContext("/z/media", ZoneRoutes::media);
        server.createContext("/z/c/", ZoneRoutes::creative);
        server.createContext("/z/log/", ZoneRoutes::record);
        server.createContext("/z/track/", ZoneRoutes::record);
        server.createContext("/z/records", ex -> reply(ex, 200, "text/plain", String.join("\n", RECORDS)));
    }

    private static void media(HttpExchange ex) throws IOException {
        String mediaEid = param(ex, "media_eid");
        if (!MEDIA.containsKey(mediaEid)) {
            reply(ex, 404, "text/plain", "unknown media");
            return;
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + host + "/z/";
        List<String> zones = new ArrayList<>();
        for (String zone : MEDIA.get(mediaEid)) {
            int id = 100 + Integer.parseInt(zone.substring(1));
            zones.add("""
                    {"zone_eid":"%s","zone_id":%d,"deliver_test":"%s","is_default_mute":true,"allowed_skip":true,
                     "skippable_after_sec":5,"campaigns":[{"campaign_id":%2$d,"creative_id":%d,"content_id":%d,
                     "ad_media_id":1,"ec":"","conversion_trace_mode":"0","ct_ctid_query_name":"ctid",
                     "ct_amid_query_name":"amid","ct_adid_query_name":"adid","ct_cb_query_name":"cb",
                     "ct_hzid_query_name":"hzid","shzi":"","force_view_seconds":0,
                     "view_completed_tracking_url":"%strack/complete","assets":["%6$sc/%2$d/index.html"]}]}"""
                    .formatted(zone, id, "1".equals(param(ex, "test")) ? "1" : "0", id + 100, id + 200, base));
        }
        reply(ex, 200, "application/json", """
                {"media_eid":"%s","interval":3600,"settings":{"refresh_seconds":60,"retry_seconds":5,
                 "external_click_url":"","allowed_request_hosts":["%s"],"log_click_url":"%slog/click",
                 "view_log":{"url":"%3$slog/view","interval_seconds":20,"ttl_minutes":1440}},"zones":[%s]}"""
                .formatted(mediaEid, host.replaceFirst(":\\d+$", ""), base, String.join(",", zones)));
    }

    private static void creative(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().split("/");
        String file = path.length == 5 ? FILES.get(path[4]) : null;
        boolean known = file != null && MEDIA.values().stream().flatMap(List::stream)
                .anyMatch(zone -> path[3].equals(String.valueOf(100 + Integer.parseInt(zone.substring(1)))));
        if (known) reply(ex, 200, "text/html", file);
        else reply(ex, 404, "text/plain", "no such creative");
    }

    private static void record(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = ex.getRequestURI().getRawQuery();
        RECORDS.add(ex.getRequestURI().getPath() + " " + (body.isEmpty() && query != null ? query : body));
        reply(ex, 200, "text/html", "<p>ok</p>");
    }

    private static String param(HttpExchange ex, String name) {
        String query = ex.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
        }
        return null;
    }
}
