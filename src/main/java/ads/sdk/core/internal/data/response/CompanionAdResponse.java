/*
 * Adds nothing to AdResponse; it reads the same three JSON keys.
 */
package ads.sdk.core.internal.data.response;

import org.json.JSONObject;

public class CompanionAdResponse extends AdResponse {

    public CompanionAdResponse(JSONObject json) {
        super(json);
    }
}
