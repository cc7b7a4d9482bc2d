package ad.sdk;

import java.util.HashMap;

/**
 * The SDK's own close listener; failures are handed on to AdDispatcher and its listeners.
 */
public class SdkListeners {
    public static AdEventListener closeListener;
    public static final HashMap<String, AdEventListener> failureListeners = AdDispatcher.listeners;

    public static void notifyFailure(String zoneEid) {
        AdDispatcher.dispatchZoneFailed(AdErrorInfo.UNKNOWN, zoneEid);
    }
}
