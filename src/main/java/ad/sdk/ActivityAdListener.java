/*
 * Relays events from the playing ad to the hosting HtmlBasedAdActivity and to AdDispatcher, using
 * the ad id read once at construction. Close and retry act on the host directly, so the host must
 * be an HtmlBasedAdActivity or those calls throw ClassCastException; playback events are ignored.
 */
package ad.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import jp.maio.sdk.android.HtmlBasedAdActivity;

import sdk.common.SdkHolder;

public class ActivityAdListener implements AdListener {
    public final AdHost host;
    public final String adId;
    public final Context context;

    public ActivityAdListener(AdHost host, AdPlacement adConfig, Context context) {
        this.host = host;
        this.adId = adConfig.getAdId();
        this.context = context;
    }

    @Override
    public void onClose(String url) {
        HtmlBasedAdActivity activity = (HtmlBasedAdActivity) host;
        activity.closeAd();
    }

    @Override
    public void onOpenUrl(String url) {
        // Opens the link as a new task, then reports a click for this ad id.
        SdkHolder.AppUtils.openUri(this.context, Uri.parse(url), Intent.FLAG_ACTIVITY_NEW_TASK);

        AdDispatcher.dispatchClicked(adId);
    }

    @Override
    public void onRetry() {
        HtmlBasedAdActivity activity = (HtmlBasedAdActivity) host;

        // Brings the web view back in front of the end card before reloading, so the retried page
        // is visible.
        activity.webView.setVisibility(View.VISIBLE);
        activity.endCard.setVisibility(View.INVISIBLE);
        activity.webView.reload();

        // Schedules ReloadRunnable after the zone's retry delay in milliseconds, e.g. 5 retry
        // seconds gives 5000; the no-argument Handler binds to the looper of the calling thread.
        new Handler().postDelayed(new ReloadRunnable(activity, activity), activity.zone.getRetrySeconds() * 1000);
    }

    @Override public void onComplete() {

    }

    @Override public void onPause() {
    }

    @Override public void onStart() { }

    @Override public void onResume() {

    }

    @Override public void onMuteChanged(Boolean isMute) {
    }

    @Override public void onError(AdErrorInfo errorInfo) {
        AdDispatcher.dispatchZoneFailed(errorInfo, this.adId);
    }

    /**
     * Always reports position 0.
     */
    @Override public int getCurrentPosition() {
        return 0;
    }
}
