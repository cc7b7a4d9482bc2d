package ad.video.cache;

import android.content.Context;

import java.io.File;

/**
 * Caches the images the cached stylesheets quote, and points them at the copies.
 */
public class ImageDownloadStep extends ScriptDownloadStep {

    public ImageDownloadStep(CreativeCache store, Context context, File dir) {
        super(store, context, dir, ".css");
    }
}
