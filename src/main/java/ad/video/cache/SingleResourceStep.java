/*
 * Downloads resourceUrl into dir under a name derived from the URL, then records the local path on
 * the response before passing it on.
 */
package ad.video.cache;

import android.content.Context;

import java.io.File;

import ads.sdk.core.internal.data.response.AdResponse;
import ads.sdk.core.internal.util.AdLog;
import ads.sdk.core.internal.util.ResultTransformer;

/**
 * Caches the one file at resourceUrl in dir.
 */
public class SingleResourceStep implements ResultTransformer {
    public final CreativeCache store;
    public final Context context;
    public final File dir;

    public SingleResourceStep(CreativeCache store, Context context, File dir) {
        this.store = store;
        this.context = context;
        this.dir = dir;
    }

    @Override
    public Object transform(Object input) {
        AdResponse response = (AdResponse) input;
        if (!response.cacheDisabled) {
            // toFileName is deterministic, so the same URL always maps to the same file in dir; a
            // disabled cache leaves filePath as it was.
            response.filePath = store.download(response.resourceUrl, new File(dir, AdLog.toFileName(response.resourceUrl))).getPath();
        }
        return response;
    }
}
