/*
 * Routes ad lifecycle events to registered AdEventListener objects. Every dispatch method posts a
 * Runnable to AdExecutors.mainHandler instead of calling the listener on the caller's thread.
 * Zone-based dispatch goes through two shared static maps: mediaEidByZone turns a zone id into a
 * media id, and listeners turns that id into a listener. When either lookup misses, the event is
 * dropped without any callback.
 */
package ad.sdk;

import java.util.HashMap;

public class AdDispatcher {
    /**
     * Two-step lookup: the zone id must map to a media id, and that media id must have a listener
     * entry; otherwise it returns null, which the dispatch methods treat as nothing to notify. A
     * listener stored under some key is therefore found here only when a zone maps to that key.
     */
    public static AdEventListener getListener(final String zoneEid) {
        AdEventListener listener = null;
        if (mediaEidByZone.containsKey(zoneEid)) {
            final String mediaEid = mediaEidByZone.get(zoneEid);

            if (listeners.containsKey(mediaEid)) listener = listeners.get(mediaEid);
        }
        return listener;
    }

    public static void dispatchFinished(final int playTime, final boolean completed, final int reward, final String zoneEid) {
        final AdEventListener listener = getListener(zoneEid);
        if (listener != null) AdExecutors.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinishedAd(playTime, completed, reward, zoneEid);
            }
        });
    }

    /**
     * Looks the listener up directly by media id, bypassing the zone map. The failure is reported
     * with an empty zone id because no zone is known here.
     */
    public static void dispatchMediaFailed(final AdErrorInfo error, final String mediaEid) {
        if (listeners.containsKey(mediaEid)) {
            final AdEventListener listener = listeners.get(mediaEid);

            if (listener != null) AdExecutors.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(error, "");
                }
            });
        }
    }

    public static void dispatchZoneFailed(final AdErrorInfo error, final String zoneEid) {
        final AdEventListener listener = getListener(zoneEid);
        if (listener != null) AdExecutors.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(error, zoneEid);
            }
        });
    }

    public static void dispatchClosed(final String zoneEid) {
        final AdEventListener listener = getListener(zoneEid);
        if (listener != null) AdExecutors.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onClosedAd(zoneEid);
            }
        });
    }

    public static void dispatchStarted(final String zoneEid) {
        final AdEventListener listener = getListener(zoneEid);
        if (listener != null) AdExecutors.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStartedAd(zoneEid);
            }
        });
    }

    public static void dispatchClicked(final String zoneEid) {
        final AdEventListener listener = getListener(zoneEid);
        if (listener != null) AdExecutors.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onClickedAd(zoneEid);
            }
        });
    }

    public static HashMap<String, AdEventListener> listeners = new HashMap<String, AdEventListener>();

    /**
     * AdManager.updateMediaMap replaces this with the manager's own map, so after that call both
     * classes read and write the same HashMap instance.
     */
    public static HashMap<String, String> mediaEidByZone = new HashMap<String, String>();
}
