package ad.sdk;

/**
 * With an external click URL set: records the signed click with a GET, then has the host open the
 * external URL.
 */
public class ClickUrlOpenTask implements Runnable {
    @Override
    public void run() {
        new HttpStatusTask(session, url).call();
        AdExecutors.mainHandler.post(new HtmlActivityTask(session, session.appSettings.getExternalClickUrl()));
    }

    public ClickUrlOpenTask(AdSession session, String url) {
        this.session = session;
        this.url = url;
    }

    public final AdSession session;
    public final String url;
}
