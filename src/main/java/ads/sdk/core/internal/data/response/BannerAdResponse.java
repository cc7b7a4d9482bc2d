package ads.sdk.core.internal.data.response;

import org.json.JSONObject;

/**
 * A banner: its image, and the video at url.
 */
public class BannerAdResponse extends AdResponse {
    public final String imageUrl;

    public BannerAdResponse(JSONObject json) {
        super(json);
        this.imageUrl = json.optString("imageUrl");
    }
}
