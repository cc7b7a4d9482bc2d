/*
 * Runs after the page is cached: scans dir for files ending in one of suffixes (".js" unless the
 * package-private constructor gives others) and runs an AssetPrefetcher synchronously on each,
 * skipping the cached page itself. The response is returned unchanged as the next transformer's
 * input.
 */
package ad.video.cache;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;

import ads.sdk.core.internal.data.response.AdResponse;
import ads.sdk.core.internal.util.ResultTransformer;

/**
 * Caches what the cached scripts quote, and points them at the copies. The page itself was done
 * by HtmlDownloadStep.
 */
public class ScriptDownloadStep implements ResultTransformer {
    public final CreativeCache store;
    public final Context context;
    public final File dir;
    public final String[] suffixes;

    public ScriptDownloadStep(CreativeCache store, Context context, File dir) {
        this(store, context, dir, ".js");
    }

    ScriptDownloadStep(CreativeCache store, Context context, File dir, String... suffixes) {
        this.store = store;
        this.context = context;
        this.dir = dir;
        this.suffixes = suffixes;
    }

    @Override
    public Object transform(Object input) {
        AdResponse response = (AdResponse) input;
        // listFiles gives null when dir is not a readable directory; that, like a disabled cache,
        // ends the step with no work done.
        File[] files = dir.listFiles();
        if (response.cacheDisabled || files == null) {
            return response;
        }
        for (File file : files) {
            for (String suffix : suffixes) {
                if (file.getName().endsWith(suffix) && !file.getPath().equals(response.filePath)) {
                    // A blank response (empty URLs, cache enabled) carries only the script's path
                    // to the prefetcher.
                    AdResponse part = new AdResponse(new JSONObject());
                    part.filePath = file.getPath();
                    new AssetPrefetcher(store, part, dir, context).call();
                }
            }
        }
        return response;
    }
}
