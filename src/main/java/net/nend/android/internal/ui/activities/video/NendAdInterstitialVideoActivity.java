/*
 * After the base controller's onCreate, builds the two overlay buttons. Each is wired through a
 * click listener to a small handler that holds this activity, and each is assigned to the
 * inherited closeButton or skipButton field. showAd is called only after both are set. The
 * close-labelled button is a SkipButton and the skip-labelled one is an ActionButton.
 */
package net.nend.android.internal.ui.activities.video;

import android.os.Bundle;

import ad.video.overlay.ActionButton;
import ad.video.overlay.CloseClickListener;
import ad.video.overlay.CompleteClickListener;
import ad.video.overlay.SkipButton;
import net.obviren.gamestation.R;
import sdk.ads.core.ui.video.screen.player.VideoAdController;

/**
 * The interstitial video ad. Start it with the loaded VideoAdData as EXTRA_AD_DATA. Its SkipButton
 * closes the ad; its ActionButton skips the video to the end card.
 */
public class NendAdInterstitialVideoActivity extends VideoAdController {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkipButton close = new SkipButton(this);
        close.setText(R.string.nend_close);
        close.setOnClickListener(new CloseClickListener(new SkipHandler(this)));
        closeButton = close;
        ActionButton skip = new ActionButton(this);
        skip.setText(R.string.nend_skip);
        skip.setOnClickListener(new CompleteClickListener(new ActionHandler(this)));
        skipButton = skip;
        // Called last, so both inherited button fields are already assigned when the ad starts.
        showAd();
    }

    public static class SkipHandler implements SkipButton.SkipListener {
        public final NendAdInterstitialVideoActivity activity;

        public SkipHandler(NendAdInterstitialVideoActivity activity) {
            this.activity = activity;
        }
    }

    public static class ActionHandler implements ActionButton.ActionListener {
        public final NendAdInterstitialVideoActivity activity;

        public ActionHandler(NendAdInterstitialVideoActivity activity) {
            this.activity = activity;
        }
    }
}
