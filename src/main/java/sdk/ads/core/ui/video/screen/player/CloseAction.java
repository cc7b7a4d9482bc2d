/*
 * Runs as a task that sends a CLOSED event for the ad through the reporter of the controller
 * reached through the skip handler.
 */
package sdk.ads.core.ui.video.screen.player;

import ad.video.cache.EventReporter;
import net.nend.android.internal.ui.activities.video.NendAdInterstitialVideoActivity;

/**
 * Reports that the ad was closed.
 */
public class CloseAction implements Runnable {
    public final NendAdInterstitialVideoActivity.SkipHandler handler;

    public CloseAction(NendAdInterstitialVideoActivity.SkipHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // handler.activity is typed as VideoAdController, so its tracking data and reporter are
        // read from it directly.
        VideoAdController controller = handler.activity;
        controller.eventReporter.report(controller, controller.adData.trackingData, EventReporter.EventType.CLOSED);
    }
}
