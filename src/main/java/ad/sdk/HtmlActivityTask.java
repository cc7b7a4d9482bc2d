/*
 * A Runnable that asks the session's host to open a stored URL in the HTML ad activity.
 */
package ad.sdk;

import jp.maio.sdk.android.HtmlBasedAdActivity;

public class HtmlActivityTask implements Runnable {
    public final AdSession owner;
    public final String url;

    public HtmlActivityTask(AdSession owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    /**
     * The host must be an HtmlBasedAdActivity, or the cast throws ClassCastException.
     */
    @Override
    public void run() {
        ((HtmlBasedAdActivity) this.owner.host).openUrl(this.url);
    }
}
