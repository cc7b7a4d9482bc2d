package ad.sdk.panel;

import android.app.Activity;
import android.view.View;

/**
 * flags are View.SYSTEM_UI_FLAG_* values, set on the anchor while hidden (6 = fullscreen and
 * no navigation bar).
 */
public class PanelController extends Panel {
    public final View anchor;
    public final int flags;
    private boolean visible = true;

    public PanelController(Activity activity, View anchor, int flags) {
        this.anchor = anchor;
        this.flags = flags;
    }

    @Override
    public void init() {
        visible = false;
        anchor.setSystemUiVisibility(flags);
    }

    @Override
    public void toggle() {
        visible = !visible;
        anchor.setSystemUiVisibility(visible ? 0 : flags);
        if (listener != null) listener.onVisibilityChanged(visible);
    }
}
