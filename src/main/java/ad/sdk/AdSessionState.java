/*
 * Per-ad state: JSON info, tracker settings and the deliver-test value.
 */
package ad.sdk;

import org.json.JSONObject;

public interface AdSessionState {
    JSONObject getJsonInfo();
    AdTracker getTracker();
    String getDeliverTest();
}
