package ad.video.cache;

import android.content.Context;

import java.io.File;

import ads.sdk.core.internal.data.response.AdResponse;

/**
 * Caches the page at url as dir/fileName, then the files it quotes.
 */
public class HtmlDownloadStep extends VideoDownloadStep {

    public HtmlDownloadStep(CreativeCache store, Context context, String fileName, File dir) {
        super(store, context, fileName, dir);
    }

    @Override
    public Object transform(Object input) {
        return new AssetPrefetcher(store, (AdResponse) super.transform(input), dir, context).call();
    }
}
