/*
 * Parses the click log URL and the view log settings shared by a media's zones.
 */
package ad.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where clicks and view logs of a media go.
 */
public class TrackerSettings implements AdTracker {
    public final String logClickUrl;
    public final ViewLogConfig viewLogConfig;

    public TrackerSettings(JSONObject json) throws JSONException {
        logClickUrl = json.optString("log_click_url");
        // view_log is required: if it is missing, JSONException aborts the parse of the enclosing
        // settings.
        viewLogConfig = new ViewLogConfig(json.getJSONObject("view_log"));
    }

    public static class ViewLogConfig {
        public final String url;
        public final int intervalSeconds;
        public final int ttlMinutes;

        /**
         * Each field defaults to an empty string or 0 when its key is absent.
         */
        public ViewLogConfig(JSONObject json) {
            url = json.optString("url");
            intervalSeconds = json.optInt("interval_seconds");
            ttlMinutes = json.optInt("ttl_minutes");
        }
    }
}
