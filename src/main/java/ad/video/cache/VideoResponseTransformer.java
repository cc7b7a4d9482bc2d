/*
 * Combines a BannerAdResponse, wrapped as a success, with its image task from
 * VideoAdRequest.loadBitmap using AdLog.zip.
 */
package ad.video.cache;

import ads.sdk.core.internal.data.response.BannerAdResponse;
import ads.sdk.core.internal.util.AdLog;
import ads.sdk.core.internal.util.ResultTransformer;

public class VideoResponseTransformer implements ResultTransformer {

    @Override
    public Object transform(Object input) {
        BannerAdResponse response = (BannerAdResponse) input;
        return AdLog.zip(AdLog.success(response), VideoAdRequest.loadBitmap(response));
    }

}
