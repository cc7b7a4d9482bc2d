/*
 * Parses one zone object into its campaigns and answers the placement and session questions from
 * the zone JSON. The unit shares the media's AppSettings as its tracker and retry timer.
 * getPlayable is what decides whether the zone has a campaign ready to show, based on the asset
 * states that prepareMedia sets.
 */
package ad.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A zone of a media with its campaigns. Its ad id is the zone eid, so events reach the media's
 * listener.
 */
public class AdUnit implements AdPlacement, AdSessionState {
    public final JSONObject json;
    public final String zoneEid;
    public final AppSettings settings;
    private final List<AdGroup> groups = new ArrayList<>();

    public AdUnit(JSONObject json, AppSettings settings) throws JSONException {
        this.json = json;
        this.settings = settings;
        // zone_eid and campaigns are required, so getString and getJSONArray throw JSONException
        // when either is missing and the whole unit fails to parse.
        zoneEid = json.getString("zone_eid");
        JSONArray campaigns = json.getJSONArray("campaigns");
        for (int i = 0; i < campaigns.length(); i++) {
            groups.add(new AdGroup(campaigns.getJSONObject(i)));
        }
    }

    public List<AdGroup> getGroups() {
        return groups;
    }

    /**
     * The first campaign whose assets are all cached, or null.
     */
    public AdGroup getPlayable() {
        // The labelled continue drops a campaign at its first asset that is not Ready. A campaign
        // with no assets passes the check and is returned.
        next:
        for (AdGroup group : groups) {
            for (AdAsset asset : group.assets) {
                if (asset.state != AdAsset.AssetState.Ready) continue next;
            }
            return group;
        }
        return null;
    }

    /**
     * The opt getters give 0, false or an empty string when a key is absent, so a zone without
     * allowed_skip is not skippable.
     */
    @Override public int getZoneId() { return json.optInt("zone_id"); }

    @Override public String getAdId() { return zoneEid; }

    @Override public boolean isMuteByDefault() { return json.optBoolean("is_default_mute"); }

    @Override public int getSkippableAfterSec() { return json.optInt("skippable_after_sec"); }

    @Override public boolean isSkippable() { return json.optBoolean("allowed_skip"); }

    @Override public JSONObject getJsonInfo() { return json; }

    /**
     * The tracker is the media-wide settings object, the same instance that every unit of the
     * media receives.
     */
    @Override public AdTracker getTracker() { return settings; }

    @Override public String getDeliverTest() { return json.optString("deliver_test"); }

    public int getRetrySeconds() { return settings.retrySeconds; }

    public String getZoneEid() { return zoneEid; }
}
