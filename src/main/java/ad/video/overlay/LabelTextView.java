/*
 * Plain TextView subclass that adds only a context-taking constructor.
 */
package ad.video.overlay;

import android.content.Context;
import android.widget.TextView;

public class LabelTextView extends TextView {
    public LabelTextView(Context context) {
        super(context);
    }
}
