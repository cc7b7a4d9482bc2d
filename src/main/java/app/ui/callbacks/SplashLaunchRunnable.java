/*
 * Runnable that moves from the splash screen to MainActivity. It forwards the
 * LaunchActivityViaHomeScreen extra when present and then finishes the splash activity so it is
 * not returned to.
 */
package app.ui.callbacks;

import android.content.Intent;

import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.activities.OneSplashActivity;

public class SplashLaunchRunnable implements Runnable {
    public final OneSplashActivity activity;

    public SplashLaunchRunnable(OneSplashActivity activity)
    {
        this.activity = activity;
    }

    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        String action = activity.getIntent().getStringExtra("LaunchActivityViaHomeScreen");
        // A null or empty extra is dropped, so MainActivity gets no extra rather than an empty
        // string.
        if (action != null && action.length() > 0) {
            intent.putExtra("LaunchActivityViaHomeScreen", action);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
