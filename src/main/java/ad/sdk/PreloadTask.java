package ad.sdk;

import java.util.concurrent.Callable;

import ad.util.AppUtils;

/**
 * Downloads every asset of one media; a failure reaches whoever awaits the future.
 */
public class PreloadTask implements Callable<Object> {
    @Override
    public Object call() throws Exception {
        AppUtils.prepareMedia(media);
        return null;
    }

    public PreloadTask(MediaInfo media) {
        this.media = media;
    }

    public final MediaInfo media;
}
