package app.ui.callbacks;

import net.obviren.gamestation.activities.OneSplashActivity;

/**
 * Error listener of the splash's settings request: the same try-again dialog as the role list's.
 */
public class NetworkErrorDialogListener extends VolleyErrorDialogHandler {
    public NetworkErrorDialogListener(OneSplashActivity activity) {
        super(activity);
    }
}
