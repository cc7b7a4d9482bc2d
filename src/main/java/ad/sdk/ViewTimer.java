package ad.sdk;

import android.os.SystemClock;

/**
 * Whole seconds since the ad was shown.
 */
public class ViewTimer {
    private final long start = SystemClock.elapsedRealtime();

    public long getViewTime() {
        return (SystemClock.elapsedRealtime() - start) / 1000;
    }
}
