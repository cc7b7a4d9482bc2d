/*
 * Runnable that reports an opened ad for one zone by calling onOpenAd on the listener it was built
 * with.
 */
package ad.sdk;

public final class OpenAdTask implements Runnable {
    @Override
    public void run() {
        listener.onOpenAd(zoneEid);
    }

    public OpenAdTask(AdEventListener listener, String zoneEid) {
        this.listener = listener;
        this.zoneEid = zoneEid;
    }

    public final AdEventListener listener;

    public final String zoneEid;
}
