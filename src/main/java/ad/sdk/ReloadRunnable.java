package ad.sdk;

import jp.maio.sdk.android.HtmlBasedAdActivity;

/**
 * After a retry, puts back the close button that the end card took away.
 */
public class ReloadRunnable implements Runnable {
    @Override
    public void run() {
        if (activity.closeButton.getParent() == null) activity.root.addView(activity.closeButton);
    }

    public ReloadRunnable(HtmlBasedAdActivity host, HtmlBasedAdActivity activity) {
        this.activity = activity;
    }

    public final HtmlBasedAdActivity activity;
}
