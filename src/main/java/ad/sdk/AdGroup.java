package ad.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A campaign of a zone and its creative files; the first asset is the page to show.
 */
public class AdGroup extends CampaignSettings {
    public final List<AdAsset> assets = new ArrayList<>();

    public AdGroup(JSONObject json) throws JSONException {
        super(json);
        JSONArray urls = json.getJSONArray("assets");
        for (int i = 0; i < urls.length(); i++) {
            assets.add(new AdAsset(urls.getString(i)));
        }
    }
}
