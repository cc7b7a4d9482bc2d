/*
 * Copies a builder's type, url and data into final fields and serializes them as a JSON body.
 */
package app.ad.request;

import lombok.SneakyThrows;
import org.json.JSONObject;

/**
 * A request posted to url; toJson is its body.
 */
public abstract class ActionRequest {
    public final int type;
    public final String url;
    public final String data;

    public ActionRequest(ActionRequestBuilder<?> builder) {
        this.type = builder.type;
        this.url = builder.url;
        this.data = builder.data;
    }

    @SneakyThrows
    public JSONObject toJson() {
        // @SneakyThrows rethrows put's JSONException unchecked; org.json drops a key whose value
        // is null, so a null url or data is left out of the body.
        return new JSONObject().put("type", type).put("url", url).put("data", data);
    }

    public abstract static class ActionRequestBuilder<B extends ActionRequestBuilder<B>> {
        public int type;
        public String url;
        public String data;

        public abstract ActionRequest build();
    }
}
