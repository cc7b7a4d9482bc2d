package ad.sdk;

/**
 * With an external click URL set: records the signed click with a GET, then has the host open the
 * external URL.
 */
public class ClickUrlOpenTask extends ClickUrlRequestTask {
    @Override
    public void run() {
        super.run();
        AdExecutors.mainHandler.post(new HtmlActivityTask(session, session.appSettings.getExternalClickUrl()));
    }

    public ClickUrlOpenTask(AdSession session, String url) {
        super(session, url);
    }
}
