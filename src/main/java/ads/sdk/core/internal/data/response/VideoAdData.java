/*
 * Reads a video ad's fields from the server JSON on top of the AdResponse ones; every field is
 * final once built.
 */
package ads.sdk.core.internal.data.response;

import org.json.JSONObject;

import ads.vast.response.VastResponse;

/**
 * A video ad: its VAST document, end card and click URLs, and what its events report.
 */
public class VideoAdData extends AdResponse {
    public final VastResponse.AdType adType;
    public final String vast;
    public final String clickUrl;
    public final String endCardUrl;
    public final String eventUrl;
    public final String trackingData;

    public VideoAdData(JSONObject json) {
        super(json);
        // A missing adType key is read as "VAST"; other missing keys become empty strings, not
        // null.
        this.adType = VastResponse.parseAdType(json.optString("adType", "VAST"));
        this.vast = json.optString("vast");
        this.clickUrl = json.optString("clickUrl");
        this.endCardUrl = json.optString("endCardUrl");
        this.eventUrl = json.optString("eventUrl");
        this.trackingData = json.optString("trackingData");
    }
}
