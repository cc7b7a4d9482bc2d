/*
 * Turns an API AdResponse into a task that prefetches the creative and then runs VideoDownloadStep
 * on the same cache file. It also logs how long the response took since the owning request's
 * lastRequestTime.
 */
package ad.video.cache;

import android.content.Context;

import java.io.File;

import ads.sdk.core.internal.data.response.AdResponse;
import ads.sdk.core.internal.util.AdLog;
import ads.sdk.core.internal.util.ResultTransformer;

public class CachedVideoResponseHandler implements ResultTransformer {

    public final VideoAdRequest owner;
    public final Context context;

    public CachedVideoResponseHandler(VideoAdRequest request, Context context) {
        this.owner = request;
        this.context = context;
    }

    @Override
    public Object transform(Object input) {
        AdResponse apiResponse = (AdResponse) input;
        long now = System.currentTimeMillis();
        // Elapsed time in milliseconds; for example, a lastRequestTime of 1000 and a now of 1350
        // logs 350.
        AdLog.logEvent("ApiResponseTimeEvent", now - owner.lastRequestTime);
        String fileName = AdLog.toFileName(apiResponse.url);
        // Derived from the response URL; the same name is also given to VideoDownloadStep.
        File cacheFile = owner.storage.getCacheFile(fileName);
        CreativeCache storage = owner.storage;
        return storage.prefetch(apiResponse, context, cacheFile).then(new VideoDownloadStep(storage, context, fileName, cacheFile));
    }

}
