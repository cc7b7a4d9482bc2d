/*
 * Links a zone to its MediaInfo; the zone can show only if that media lists it and
 * AdManager.INSTANCE reports it ready.
 */
package ad.sdk;

public class ZoneState {

    public MediaInfo media;

    public boolean canShow(String zoneEid) {
        return media != null && media.units.containsKey(zoneEid) && AdManager.INSTANCE.isReady(zoneEid);
    }

    public ZoneState() {
    }

    public ZoneState(String zoneEid, MediaInfo media) {
        this.media = media;
    }

}
