package ads.sdk.core.internal.data.response;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The ad server's reply: the page (url) or single resource (resourceUrl) to cache, and the
 * cached copy's path once downloaded.
 */
public class AdResponse implements Serializable {
    public final String url;
    public final String resourceUrl;
    public final boolean cacheDisabled;
    public String filePath;

    public AdResponse(JSONObject json) {
        this.url = json.optString("url");
        this.resourceUrl = json.optString("resourceUrl");
        this.cacheDisabled = json.optBoolean("cacheDisabled");
    }
}
