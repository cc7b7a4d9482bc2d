/*
 * Loads one zone's ad media under AdManager.initLock, so concurrent loads run one after another.
 * It starts the manager if needed, registers the listener, fetches and preloads the media, and
 * links it to the given ZoneState. The first load in the process also starts the foreground poll
 * and the refresh loop; later loads only recompute can-show states.
 */
package ad.sdk;

import android.app.Activity;

import java.util.Timer;

import ad.util.AppUtils;

public class LoadAdTask implements Runnable {

    @Override
    public void run() {
        synchronized (AdManager.initLock) {
            // start runs on AdManager.INSTANCE only while this task's manager has no context yet.
            if (manager.context == null) {
                AdManager.start(AdManager.INSTANCE, activity, listener, zoneEid);
            }

            AdDispatcher.listeners.put(zoneEid, listener);
            if (AdDispatcher.listeners.containsKey(zoneEid)) {
                final AdEventListener registered = AdDispatcher.listeners.get(zoneEid);
                if (registered != null) {
                    AdExecutors.mainHandler.post(new ListenerCallbackTask(registered));
                }
            }

            final MediaInfo media = AppUtils.fetchMedia(zoneEid, manager.useTestAds);
            // The result is stored under the zone id even when null. Only non-null media updates
            // the zone maps and is preloaded; the task blocks until PreloadTask finishes and
            // ignores its failures.
            manager.medias.put(zoneEid, media);

            if (media != null) {
                manager.updateMediaMap();

                try {
                    final FutureList futures = new FutureList<>();
                    AppUtils.getElapsedTime();
                    futures.add(AdExecutors.networkExecutor.submit(new PreloadTask(media)));
                    futures.awaitAll();
                } catch (Exception ignored) {
                }
            }

            zoneState.media = media;

            if (!AdManager.initialized) {
                AdManager.initialized = true;
                // the foreground poll runs once a minute for the whole SDK
                if (manager.foregroundTimer == null) {
                    manager.foregroundTimer = new Timer();
                    ForegroundPollTask pollTask = new ForegroundPollTask(manager);
                    manager.foregroundTask = pollTask;
                    try {
                        manager.foregroundTimer.schedule(pollTask, 0L, 60000L);
                    } catch (IllegalStateException ignored) {
                    }
                }
                // Without media the refresh period is 600000 ms; otherwise refreshSeconds is
                // converted to milliseconds, so 300 seconds gives 300000 ms.
                manager.startRefreshLoop(
                    (media == null) ? 600000L : media.settings.refreshSeconds * 1000
                );
            } else {
                manager.updateCanShowStates();
            }
        }
    }

    public LoadAdTask(AdManager manager, Activity activity, AdEventListener listener, String zoneEid, ZoneState zoneState) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
        this.zoneEid = zoneEid;
        this.zoneState = zoneState;
    }

    public final AdManager manager;
    public final Activity activity;
    public final AdEventListener listener;
    public final String zoneEid;
    public final ZoneState zoneState;
}
