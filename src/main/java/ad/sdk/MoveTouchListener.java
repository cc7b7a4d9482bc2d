/*
 * A touch listener that consumes move events and lets every other touch action pass through.
 */
package ad.sdk;

import android.view.MotionEvent;
import android.view.View;

public class MoveTouchListener implements View.OnTouchListener {
    public final TouchTarget target;

    public MoveTouchListener(TouchTarget target) {
        this.target = target;
    }

    @Override
    public boolean onTouch(View button, MotionEvent event) {
        // Returning true marks the event handled, so only drags are swallowed and taps still reach
        // the view.
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }
}
