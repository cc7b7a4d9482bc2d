/*
 * Periodic job, scheduled by AdManager.startRefreshLoop, that refetches every loaded media while
 * the app is in the foreground and not paused. It first resets all media when the elapsed time
 * exceeds the manager's largest interval. It then replaces each map entry with a freshly fetched
 * and prepared MediaInfo and rebuilds the zone map. Can-show states are recomputed in a finally
 * block, even when a step throws.
 */
package ad.sdk;

import java.util.Map;
import java.util.TimerTask;

import ad.util.AppUtils;

public class RefreshTask extends TimerTask {
    @Override
    public void run() {
        if (AdManager.isInForeground(manager) && !manager.paused) {
            try {
                if (AppUtils.getElapsedTime() > manager.getMaxInterval()) {
                    manager.resetMedia();
                }

                for (Map.Entry<String, MediaInfo> entry : manager.medias.entrySet()) {
                    final String key = entry.getKey();
                    boolean isTest = manager.useTestAds;

                    // media that has a zone state is always fetched with the flag cleared
                    if (manager.zoneStates.containsKey(key)) {
                        ZoneState zoneState = manager.zoneStates.get(key);
                        if (zoneState == null) throw null;
                        isTest = false;
                    }

                    // A null fetch keeps the previous media for that key. Prepare failures are
                    // ignored, and the media is stored anyway.
                    MediaInfo media = AppUtils.fetchMedia(key, isTest);
                    if (media == null) continue;

                    try {
                        AppUtils.getElapsedTime();
                        AppUtils.prepareMedia(media);
                    } catch (Exception ignored) {
                    }

                    entry.setValue(media);

                    if (manager.zoneStates.containsKey(key)) {
                        ZoneState zoneState = manager.zoneStates.get(key);
                        zoneState.media = media;
                    }
                }

                manager.updateMediaMap();
            } catch (Exception e) {
                AdDispatcher.dispatchZoneFailed(AdErrorInfo.UNKNOWN, e.getMessage());
            } finally {
                manager.updateCanShowStates();
            }
        }
    }

    public RefreshTask(AdManager manager) {
        this.manager = manager;
    }

    public final AdManager manager;
}
