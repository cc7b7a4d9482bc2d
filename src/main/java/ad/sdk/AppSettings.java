/*
 * Reads a media's settings object: refresh and retry timers, the external click URL and the list
 * of allowed request hosts.
 */
package ad.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A media's "settings" object: timers, click handling and the hosts the page may request.
 */
public class AppSettings extends TrackerSettings {
    public final int refreshSeconds;
    public final int retrySeconds;
    private final String externalClickUrl;
    private final List<String> allowedRequestHosts = new ArrayList<>();

    public AppSettings(JSONObject json) throws JSONException {
        super(json);
        // Missing timer keys become 0 through optInt.
        refreshSeconds = json.optInt("refresh_seconds");
        retrySeconds = json.optInt("retry_seconds");
        externalClickUrl = json.optString("external_click_url");
        JSONArray hosts = json.optJSONArray("allowed_request_hosts");
        // The null check makes allowed_request_hosts optional; when it is absent, the list stays
        // empty.
        for (int i = 0; hosts != null && i < hosts.length(); i++) {
            allowedRequestHosts.add(hosts.getString(i));
        }
    }

    public String getExternalClickUrl() {
        return externalClickUrl;
    }

    public List<String> getAllowedRequestHosts() {
        // Returns the live list, so any change a caller makes is seen by every user of these
        // settings.
        return allowedRequestHosts;
    }
}
