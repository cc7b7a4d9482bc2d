package ad.video.cache;

import android.content.Context;

import java.io.File;

/**
 * Caches what the other cached text files (framed pages, JSON, SVG) quote.
 */
public class ResourceStep extends ScriptDownloadStep {

    public ResourceStep(CreativeCache store, Context context, File dir) {
        super(store, context, dir, ".html", ".htm", ".json", ".svg");
    }
}
