/*
 * Plain Button subclass; its nested ActionListener interface declares no methods.
 */
package ad.video.overlay;

import android.content.Context;
import android.widget.Button;

public class ActionButton extends Button {

    public ActionButton(Context context) {
        super(context);
    }

    public interface ActionListener {
    }
}
