package sdk.core.ad;

import android.content.Context;

import java.io.Serializable;

import ad.loader.ApiClient;
import ad.video.cache.TrackEventCallback;
import ads.sdk.core.internal.util.AdLog;

/**
 * A full-board ad: the page its card opens, its information page, and the impression tracked
 * when it is first drawn.
 */
public class AdPresenter implements Serializable {
    public final String clickUrl;
    public final String informationUrl;
    public final String impressionUrl;

    public AdPresenter(String clickUrl, String informationUrl, String impressionUrl) {
        this.clickUrl = clickUrl;
        this.informationUrl = informationUrl;
        this.impressionUrl = impressionUrl;
    }

    public void show(Context context) {
        AdLog.openUrl(context, informationUrl);
    }

    public void onViewReady() {
        ApiClient.getInstance().send("GET", impressionUrl, null, new TrackEventCallback());
    }
}
