/*
 * Full-screen activity that stacks a GUI layer over a VideoView inside a root frame, all built in
 * code with ids 1, 2 and 3. A PanelController attached to the video view is toggled by taps on
 * that view. Its listener slides the GUI layer down by its own height when the panel is hidden and
 * back to 0 when it is shown.
 */
package ad.sdk;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import ad.sdk.panel.Panel;
import ad.sdk.panel.PanelController;

public class VideoActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final FrameLayout rootView = new FrameLayout(this);
        rootView.setId(1);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, Gravity.CENTER));

        FrameLayout guiLayer = new FrameLayout(this);
        guiLayer.setId(2);
        FrameLayout.LayoutParams layerParams = new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        guiLayer.setLayoutParams(layerParams);

        VideoView videoView = new VideoView(this);
        videoView.setId(3);
        videoView.setLayoutParams(layerParams);
        videoView.setKeepScreenOn(true);

        rootView.addView(videoView);
        rootView.addView(guiLayer);

        setContentView(rootView);

        // These lookups work only after setContentView and rely on the ids set above: 2 is the GUI
        // layer and 3 is the video view.
        final View contentView = findViewById(2);
        final View touchTarget = findViewById(3);

        panel = new PanelController(this, touchTarget, 6);
        panel.init();
        panel.listener = new Panel.Listener() {
            public int height;
            public int animationDuration;

            @Override
            @TargetApi(value = 13)
            public void onVisibilityChanged(boolean visible) {
                // Height and duration are cached on first use. A height of 0 is read again on the
                // next call, since the layer may not have been laid out yet.
                if (height == 0) height = contentView.getHeight();

                if (animationDuration == 0) animationDuration =

                        VideoActivity.this.getResources().getInteger(android.R.integer.config_shortAnimTime);

                contentView.animate().
                        translationY(visible ? 0 : height).
                        setDuration(animationDuration);
            }
        };

        touchTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                panel.toggle();
            }
        });
    }

    public VideoActivity() {
        new Handler();
    }

    public Panel panel;
}
