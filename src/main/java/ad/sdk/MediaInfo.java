package ad.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One media as the ad server describes it. units is keyed by zone eid; interval is the cache
 * lifetime in seconds.
 */
public class MediaInfo {
    public final Map<String, AdUnit> units = new LinkedHashMap<>();
    public final int interval;
    public final AppSettings settings;

    public MediaInfo(JSONObject json) throws JSONException {
        interval = json.optInt("interval");
        settings = new AppSettings(json.getJSONObject("settings"));
        JSONArray zones = json.getJSONArray("zones");
        for (int i = 0; i < zones.length(); i++) {
            AdUnit unit = new AdUnit(zones.getJSONObject(i), settings);
            units.put(unit.zoneEid, unit);
        }
    }
}
