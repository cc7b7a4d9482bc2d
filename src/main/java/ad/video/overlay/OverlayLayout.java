/*
 * Places two controls in the bottom corners of a RelativeLayout, one on the left and one on the
 * right. Both get the same square size and margin from dimension resources. The constructor runs
 * setupLayout, which sets each control's layout params before adding it.
 */
package ad.video.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import net.obviren.gamestation.R;

@SuppressLint(value = "ViewConstructor")
public class OverlayLayout extends RelativeLayout {

    public final View leftControl;
    public final View rightControl;

    public OverlayLayout(Context context, View leftControl, View rightControl) {
        super(context);
        this.leftControl = leftControl;
        this.rightControl = rightControl;
        setupLayout();
    }

    private void setupLayout() {
        int layoutMargin = getResources().getDimensionPixelSize(R.dimen.nend_video_ad_overlay_elements_margin);
        int controlSize = getResources().getDimensionPixelSize(R.dimen.nend_video_ad_overlay_content_size);

        LayoutParams lpLeftControl = new LayoutParams(controlSize, controlSize);
        lpLeftControl.addRule(ALIGN_PARENT_LEFT);
        lpLeftControl.addRule(ALIGN_PARENT_BOTTOM);
        // The margin is set only on the outer side and the bottom, so each control sits that
        // distance from its corner.
        lpLeftControl.setMargins(layoutMargin, 0, 0, layoutMargin);
        leftControl.setLayoutParams(lpLeftControl);

        LayoutParams lpRightControl = new LayoutParams(controlSize, controlSize);
        lpRightControl.addRule(ALIGN_PARENT_RIGHT);
        lpRightControl.addRule(ALIGN_PARENT_BOTTOM);
        lpRightControl.setMargins(0, 0, layoutMargin, layoutMargin);
        rightControl.setLayoutParams(lpRightControl);

        // Each control must have no parent yet, since addView throws IllegalStateException for a
        // child that already has one.
        addView(leftControl);
        addView(rightControl);
    }
}
