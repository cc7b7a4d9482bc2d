/*
 * Toggle that mutes or unmutes the controller's video player on every checked-state change. The
 * checked flag is inverted first, so checked means sound on: checking calls applyMute with false,
 * and unchecking calls it with true. setMute casts the listener to VideoAdController.MuteHandler.
 * It then updates both the player and the controller's muted flag, keeping the two in step.
 */
package ad.video.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import sdk.ads.core.ui.video.screen.player.VideoAdController;

@SuppressLint(value = "ViewConstructor")
public class MuteToggleButton extends ToggleButton {

    public final MuteListener muteTarget;

    public MuteToggleButton(Context context, MuteListener target) {
        super(context);
        muteTarget = target;
        setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isMute) {
                applyMute(MuteToggleButton.this, !isMute);
            }
        });
    }

    public static void applyMute(MuteToggleButton button, boolean shouldMute) {
        button.setMute(shouldMute);
    }

    private void setMute(boolean shouldMute) {
        VideoAdController.MuteHandler handler = (VideoAdController.MuteHandler) muteTarget;
        handler.controller.videoPlayer.setMute(shouldMute);
        handler.controller.muted = shouldMute;
    }

    public interface MuteListener {
    }
}
