/*
 * Timer task that recomputes the manager's can-show states each time it fires, but only while the
 * app process is foreground or visible.
 */
package ad.sdk;

import java.util.TimerTask;

public class ForegroundPollTask extends TimerTask {
    @Override
    public void run() {
        if (AdManager.isInForeground(manager)) {
            manager.updateCanShowStates();
        }
    }

    public ForegroundPollTask(AdManager manager) {
        this.manager = manager;
    }

    public final AdManager manager;
}
