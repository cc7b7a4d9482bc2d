/*
 * Loads a video ad and caches its creative before the task completes. loadAd sends the request,
 * logs the response time and then picks a caching pipeline. If the response has no resourceUrl,
 * the creative from response.url is prefetched and then passed in turn through the HTML, script,
 * image and resource steps, all on one cache file. If there is a resourceUrl, that single resource
 * is prefetched and handled by SingleResourceStep. Playback action requests are built with
 * PlaybackRequestBuilder.
 */
package ad.video.cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import ads.sdk.core.internal.data.response.AdResponse;
import ads.sdk.core.internal.data.response.CompanionAdResponse;
import ads.sdk.core.internal.data.response.VideoAdData;
import app.ad.request.ActionRequest;
import app.ad.request.AdRequest;
import ads.sdk.core.internal.util.AdLog;
import ads.sdk.core.internal.util.AdTask;
import ads.sdk.core.internal.util.ResultTransformer;
import ad.loader.ApiClient;

public class VideoAdLoader extends AdRequest {

    /**
     * Parser instances created once per loader; AdResponseParser yields VideoAdData and
     * CompanionResponseParser yields CompanionAdResponse.
     */
    public final ApiClient.ApiResponseHandler<VideoAdData> adParser;
    public final ApiClient.ApiResponseHandler<CompanionAdResponse> companionParser;

    public VideoAdLoader(Context ctx) {
        super(ctx);
        this.adParser = new AdResponseParser();
        this.companionParser = new CompanionResponseParser();
    }


    @Override
    public ActionRequest.ActionRequestBuilder buildRequest(int type, String url, String data) {
        ActionRequest.ActionRequestBuilder builder = new VideoPlaybackRequest.PlaybackRequestBuilder();
        builder.type = type;
        builder.url = url;
        // Data is set only when it is non-empty, so a null or empty string leaves the builder
        // default in place.
        if (!TextUtils.isEmpty(data)) {
            builder.data = data;
        }
        return builder;
    }

    public final <V extends AdResponse> AdTask<V> loadAd(int type, String url, String data, String wrapName, ApiClient.ApiResponseHandler<V> parser) {
        // The context is read once, when loadAd is called, and the inner transformer uses this
        // captured value.
        final Context ctx = contextRef.get();
        AdTask<V> task = requestAd(type, url, data, wrapName, parser);
        return task.then(new ResultTransformer() {
            @Override
            public Object transform(Object input) {
                AdResponse response = (AdResponse) input;
                long now = System.currentTimeMillis();
                AdLog.logEvent("ApiResponseTimeEvent", now - lastRequestTime);
                AdTask task;
                // An empty or null resourceUrl selects the full multi-step pipeline.
                if (TextUtils.isEmpty(response.resourceUrl)) {
                    CreativeCache storage = VideoAdLoader.this.storage;
                    Context context = ctx;
                    String fileName = AdLog.toFileName(response.url);
                    File cacheFile = storage.getCacheFile(fileName);
                    // The steps run in this order, and each one works on the same cacheFile.
                    task = storage.prefetch(response, context, cacheFile)
                            .then(new HtmlDownloadStep(storage, context, fileName, cacheFile))
                            .then(new ScriptDownloadStep(storage, context, cacheFile))
                            .then(new ImageDownloadStep(storage, context, cacheFile))
                            .then(new ResourceStep(storage, context, cacheFile));
                } else {
                    CreativeCache storage = VideoAdLoader.this.storage;
                    Context context = ctx;
                    String file = response.resourceUrl;
                    // String.replace removes every occurrence of the suffix string, not only the
                    // trailing one, before the cache file name is derived.
                    file = file.replace(AdLog.getSuffix(file), "");
                    File cacheFile = storage.getCacheFile(AdLog.toFileName(file));
                    task = storage.prefetch(response, context, cacheFile).then(new SingleResourceStep(storage, context, cacheFile));
                }
                return task;
            }
        });
    }

}
