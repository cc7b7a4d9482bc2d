/*
 * Carries one zone's new can-show value to a listener; AdManager.updateCanShowStates posts it on
 * the main handler when that value changes.
 */
package ad.sdk;

public final class CanShowChangedTask implements Runnable {
    @Override
    public void run(){
        listener.onChangedCanShow(zoneEid, canShow);
    }


    public CanShowChangedTask(AdEventListener listener, String zoneEid, boolean canShow) {
        this.listener = listener;
        this.zoneEid = zoneEid;
        this.canShow = canShow;
    }

    public final AdEventListener listener;

    public final String zoneEid;

    public final boolean canShow;
}
