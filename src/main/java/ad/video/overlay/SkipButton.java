/*
 * Plain Button subclass; its nested SkipListener interface declares no methods.
 */
package ad.video.overlay;

import android.content.Context;
import android.widget.Button;

public class SkipButton extends Button {

    public SkipButton(Context context) {
        super(context);
    }

    public interface SkipListener {
    }
}
