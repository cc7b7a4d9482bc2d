/*
 * Parses a JSON companion ad response into a CompanionAdResponse, first passing the raw JSON to
 * AdLog.logEvent as a JsonResponseEvent.
 */
package ad.video.cache;

import org.json.JSONObject;

import ads.sdk.core.internal.data.response.CompanionAdResponse;
import app.ad.request.AdRequest;
import ads.sdk.core.internal.util.AdLog;

public class CompanionResponseParser extends AdRequest.JsonResponseHandler {

    @Override
    public Object parseJson(JSONObject json) {
        AdLog.logEvent("JsonResponseEvent", json);
        return new CompanionAdResponse(json);
    }
}
