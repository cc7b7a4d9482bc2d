package ad.sdk;

/**
 * Sends the signed click URL with a GET and ignores the answer.
 */
public class ClickUrlRequestTask implements Runnable {
    @Override
    public void run() {
        new HttpStatusTask(session, url).call();
    }

    public ClickUrlRequestTask(AdSession session, String url) {
        this.session = session;
        this.url = url;
    }

    public final AdSession session;
    public final String url;
}
