/*
 * A subclass supplies the request builder; requestAd wraps it in an ApiClient request run on
 * ApiClient's executor, and JsonResponseHandler turns the UTF-8 reply into a JSONObject for
 * parseJson.
 */
package app.ad.request;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;

import ad.loader.ApiClient;
import ad.video.cache.CreativeCache;
import ads.sdk.core.internal.util.AdTask;
import ads.sdk.core.internal.util.ExecutorTask;

/**
 * Posts the subclass's ActionRequest to the ad server and parses the reply; caches creatives in
 * storage.
 */
public abstract class AdRequest {
    /**
     * Weak, so a pending request does not keep the Context alive; get() may later return null.
     */
    public final WeakReference<Context> contextRef;
    public final CreativeCache storage;
    public long lastRequestTime;

    public AdRequest(Context context) {
        this.contextRef = new WeakReference<>(context);
        // Cached creatives live in a fixed subfolder of the app's cache directory.
        this.storage = new CreativeCache(new File(context.getCacheDir(), "nend_ad"));
    }

    public abstract ActionRequest.ActionRequestBuilder buildRequest(int type, String url, String data);

    /**
     * The reply's JSON object is unwrapped from the key wrapName when one is given.
     */
    public <V> AdTask<V> requestAd(int type, String url, String data, String wrapName, ApiClient.ApiResponseHandler<V> parser) {
        ApiClient.ApiRequest<V> request = new ApiClient.ApiRequest<>(parser, buildRequest(type, url, data).build(), "POST");
        request.wrapName = wrapName;
        // Stamped before submission, so it records when the request was sent, not when it
        // finished.
        lastRequestTime = System.currentTimeMillis();
        return new ExecutorTask<>(ApiClient.getInstance().getExecutor(), request);
    }

    public abstract static class JsonResponseHandler implements ApiClient.ApiResponseHandler {

        public abstract Object parseJson(JSONObject json);

        @Override
        public Object handleResponse(ApiClient.ApiRequest request, byte[] body) throws Exception {
            JSONObject json = new JSONObject(new String(body, StandardCharsets.UTF_8));
            // TextUtils.isEmpty covers null and "": with wrapName "ad" and a body {"ad":{...}}
            // only the inner object reaches parseJson; a missing key throws JSONException.
            return parseJson(TextUtils.isEmpty(request.wrapName) ? json : json.getJSONObject(request.wrapName));
        }
    }
}
