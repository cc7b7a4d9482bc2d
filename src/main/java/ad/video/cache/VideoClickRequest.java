/*
 * Builds a click action request whose JSON adds the acquired id list and the click action to the
 * fields written by ActionRequest.
 */
package ad.video.cache;

import java.util.ArrayList;

import app.ad.request.ActionRequest;
import lombok.SneakyThrows;
import org.json.JSONArray;
import org.json.JSONObject;

public class VideoClickRequest extends ActionRequest {

    public final ArrayList<Integer> acquiredIds;
    public final int clickAction;

    public static class ClickRequestBuilder extends ActionRequest.ActionRequestBuilder<ClickRequestBuilder> {
        public ArrayList<Integer> acquiredIds;
        public int clickAction;

        @Override
        public ActionRequest build() {
            return new VideoClickRequest(this);
        }
    }

    public VideoClickRequest(ClickRequestBuilder builder) {
        super(builder);
        this.acquiredIds = builder.acquiredIds;
        this.clickAction = builder.clickAction;
    }

    @Override
    @SneakyThrows
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        json.put("acquiredIds", new JSONArray(this.acquiredIds));
        // The JSON key is videoClickAction, not the field name.
        json.put("videoClickAction", this.clickAction);
        return json;
    }
}
