/*
 * Handles a banner-style ad request whose action requests are click requests. Each click request
 * carries acquiredIds and the clickAction from settings. The static loadBitmap serves the banner
 * image from BitmapCache when a usable copy is there. Otherwise it downloads the image with a GET
 * on the shared ApiClient executor and caches the result.
 */
package ad.video.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import ads.sdk.core.config.AdSettings;
import ads.sdk.core.internal.data.response.BannerAdResponse;
import ads.sdk.core.internal.error.AdException;
import app.ad.request.ActionRequest;
import app.ad.request.AdRequest;
import ads.sdk.core.internal.util.AdLog;
import ads.sdk.core.internal.util.AdTask;
import ads.sdk.core.internal.util.ExecutorTask;
import ads.sdk.core.internal.util.ResultTransformer;
import ad.loader.ApiClient;
import ad.loader.BitmapResponseParser;
import ads.sdk.core.platform.net.failure.AdError;
import ad.imagecache.BitmapCache;

public class VideoAdRequest extends AdRequest {

    public final ApiClient.ApiResponseHandler<BannerAdResponse> parser;
    public int actionType;
    public String clickUrl;
    public String imageUrl;
    public AdSettings settings;
    public String requestUrl;
    /**
     * The same list object is handed to every click builder, so ids added to it reach those
     * requests.
     */
    public ArrayList<Integer> acquiredIds;

    public VideoAdRequest(Context context, int actionType, String url, AdSettings adSettings) {
        super(context);
        this.acquiredIds = new ArrayList<>();
        this.parser = new VideoResponseParser();
        this.actionType = actionType;
        this.requestUrl = url;
        this.settings = adSettings;
    }

    /**
     * Returns an already-successful task when a usable cached bitmap exists; otherwise returns the
     * asynchronous download task.
     */
    public static AdTask<Bitmap> loadBitmap(BannerAdResponse response) {
        final String imageUrl = response.imageUrl;
        Bitmap bitmap = BitmapCache.getBitmap(imageUrl);
        // A recycled bitmap cannot be drawn, so it is treated as a cache miss.
        if (bitmap == null || bitmap.isRecycled()) {
            ExecutorService executor = ApiClient.getInstance().getExecutor();
            final ApiClient.ApiRequest<Bitmap> request = new ApiClient.ApiRequest<>(new BitmapResponseParser(imageUrl), null, "GET");
            return new ExecutorTask<>(executor, request).then(new ResultTransformer() {
                @Override
                public Object transform(Object result) {
                    Bitmap bitmap = (Bitmap) result;
                    if (bitmap != null) {
                        Bitmap cached = BitmapCache.getBitmap(imageUrl);
                        // The cache is checked again because a bitmap may have been stored while
                        // the download ran; a usable cached bitmap is not replaced, but the
                        // downloaded one is still returned.
                        if (cached == null || cached.isRecycled()) {
                            BitmapCache.cache.put(imageUrl, bitmap);
                        }
                    } else {
                        // A null download result fails the task with FAILED_AD_DOWNLOAD.
                        return AdLog.failure(new AdException(AdError.FAILED_AD_DOWNLOAD));
                    }
                    return AdLog.success(bitmap);
                }
            });
        }
        return AdLog.success(bitmap);
    }

    @Override
    public ActionRequest.ActionRequestBuilder buildRequest(int type, String url, String data) {
        VideoClickRequest.ClickRequestBuilder clickRequestBuilder = new VideoClickRequest.ClickRequestBuilder();
        clickRequestBuilder.type = type;
        clickRequestBuilder.url = url;
        if (!TextUtils.isEmpty(data)) {
            clickRequestBuilder.data = data;
        }
        clickRequestBuilder.acquiredIds = this.acquiredIds;
        // settings must be non-null when a request is built, or this line throws a
        // NullPointerException.
        clickRequestBuilder.clickAction = this.settings.clickAction;
        return clickRequestBuilder;
    }
}
