/*
 * Handles a click on the completion control. It casts the stored action listener to the activity's
 * ActionHandler, whose activity serves as the video ad controller. The controller is flagged
 * close-requested, a COMPLETED event goes out with the video ad's tracking data, and finishAd ends
 * the ad.
 */
package ad.video.overlay;

import android.view.View;

import ads.sdk.core.internal.data.response.VideoAdData;
import ad.video.cache.EventReporter;
import sdk.ads.core.ui.video.screen.player.VideoAdController;

import net.nend.android.internal.ui.activities.video.NendAdInterstitialVideoActivity;

public final class CompleteClickListener implements View.OnClickListener {

    public final ActionButton.ActionListener target;

    public CompleteClickListener(ActionButton.ActionListener target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        NendAdInterstitialVideoActivity.ActionHandler handler = (NendAdInterstitialVideoActivity.ActionHandler) target;
        VideoAdController controller = handler.activity;
        controller.closeRequested = true;
        controller.eventReporter.report(controller, ((VideoAdData) controller.adData).trackingData,
                EventReporter.EventType.COMPLETED);
        handler.activity.finishAd();
    }
}
