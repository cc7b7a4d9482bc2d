package ad.sdk;

import jp.maio.sdk.android.HtmlBasedAdActivity;

/**
 * After a retry, puts back the close button that the end card took away.
 */
public class ReloadRunnable implements Runnable {
    @Override
    public void run() {
        if (activity.s.getParent() == null) activity.r.addView(activity.s);
    }

    public ReloadRunnable(HtmlBasedAdActivity host, HtmlBasedAdActivity activity) {
        this.activity = activity;
    }

    public final HtmlBasedAdActivity activity;
}
