/*
 * Per-ad settings: zone, ad id, default mute and skip timing.
 */
package ad.sdk;

public interface AdPlacement {
    int getZoneId();
    String getAdId();
    boolean isMuteByDefault();
    int getSkippableAfterSec();
    boolean isSkippable();
}
