/*
 * Handles a click on the close control. It casts the stored skip listener to the activity's
 * SkipHandler, marks that activity as close-requested, releases its player and finishes it. One
 * second later it runs a CloseAction for the handler on the main looper.
 */
package ad.video.overlay;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import sdk.ads.core.ui.video.screen.player.CloseAction;

import net.nend.android.internal.ui.activities.video.NendAdInterstitialVideoActivity;

public final class CloseClickListener implements View.OnClickListener {

    public final SkipButton.SkipListener target;

    public CloseClickListener(SkipButton.SkipListener target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        NendAdInterstitialVideoActivity.SkipHandler handler = (NendAdInterstitialVideoActivity.SkipHandler) target;
        NendAdInterstitialVideoActivity activity = handler.activity;
        activity.closeRequested = true;
        activity.releasePlayer();
        activity.finish();
        new Handler(Looper.getMainLooper()).postDelayed(new CloseAction(handler), 1000L);
    }
}
