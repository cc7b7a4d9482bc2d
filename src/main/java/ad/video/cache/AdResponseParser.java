/*
 * Parses a JSON ad response into VideoAdData, first passing the raw JSON to AdLog.logEvent as a
 * JsonResponseEvent.
 */
package ad.video.cache;

import org.json.JSONObject;

import ads.sdk.core.internal.data.response.VideoAdData;
import app.ad.request.AdRequest;
import ads.sdk.core.internal.util.AdLog;

public class AdResponseParser extends AdRequest.JsonResponseHandler
{
  @Override
  public Object parseJson(JSONObject json)
  {
    AdLog.logEvent("JsonResponseEvent", json);
    return new VideoAdData(json);
  }
}
