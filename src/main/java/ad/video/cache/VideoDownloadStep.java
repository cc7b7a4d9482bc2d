/*
 * Downloads the response's url (not resourceUrl) to the caller-chosen fileName in dir and stores
 * the resulting path in filePath before passing the response on.
 */
package ad.video.cache;

import android.content.Context;

import java.io.File;

import ads.sdk.core.internal.data.response.AdResponse;
import ads.sdk.core.internal.util.ResultTransformer;

/**
 * Caches the video at url as dir/fileName.
 */
public class VideoDownloadStep implements ResultTransformer {
    public final CreativeCache store;
    public final Context context;
    public final String fileName;
    public final File dir;

    public VideoDownloadStep(CreativeCache store, Context context, String fileName, File dir) {
        this.store = store;
        this.context = context;
        this.fileName = fileName;
        this.dir = dir;
    }

    @Override
    public Object transform(Object input) {
        AdResponse response = (AdResponse) input;
        if (!response.cacheDisabled) {
            // The name is fixed per step, unlike SingleResourceStep's URL-derived one; with the
            // cache disabled filePath is untouched.
            response.filePath = store.download(response.url, new File(dir, fileName)).getPath();
        }
        return response;
    }
}
