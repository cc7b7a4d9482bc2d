/*
 * Holds the SDK's shared ad state in a single INSTANCE, together with the operations over it.
 * start wires in the app context, the device info, the first listener and the close handler.
 * Loaded MediaInfo objects live in medias, and updateMediaMap derives zone-to-media links from
 * them and seeds canShowStates. updateCanShowStates recomputes each zone's readiness through
 * isReady and notifies the listener on the main thread only when the value flips. resetMedia,
 * getMaxInterval and startRefreshLoop serve the periodic RefreshTask.
 */
package ad.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import ad.util.AppUtils;

public class AdManager {

    public static String getVersion() {
        return "1.1.15";
    }

    /**
     * AppUtils gets the context before SdkInitializer and DeviceInfo.init run, because DeviceInfo
     * reads AppUtils.context. If external storage is not mounted, the AdLoadException becomes a
     * media-failed event and the close listener is never installed. The listener was just stored
     * under zoneEid, which is the key dispatchMediaFailed looks up, so it is found.
     */
    public static void start(AdManager manager, Activity activity, AdEventListener listener, String zoneEid) {
        try {
            Context context = activity.getApplicationContext();
            manager.context = context;
            AppUtils.setContext(context);

            SdkInitializer.init(manager.context);
            DeviceInfo.init();
            AdDispatcher.listeners.put(zoneEid, listener);

            String extStorageState = Environment.getExternalStorageState();

            if (!extStorageState.equals(Environment.MEDIA_MOUNTED)) {
                throw new AdLoadException(AdErrorInfo.UNKNOWN);
            }

            new File(AppUtils.getRootDir(), "WebApiManager");

            if (manager.context != null) {
                final ClosedAdListener closeListener = new ClosedAdListener(manager);
                SdkListeners.closeListener = closeListener;
            }

        } catch (AdLoadException e) {
            AdDispatcher.dispatchMediaFailed(e.error, zoneEid);
            return;
        }
    }

    /**
     * Drops the pending queue items and the whole cache directory. Then every non-null asset of
     * every loaded media goes back to AssetState.None with no items and an empty file path and
     * name, so no asset still points at a deleted cache file. Zone states under the same media id
     * are pointed at the reset object.
     */
    public final void resetMedia() {
        PendingQueue.items.clear();

        File dir = new File(AppUtils.getCacheDir());
        if (dir.exists()) AppUtils.deleteRecursively(dir);

        for (Map.Entry<String, MediaInfo> entry : medias.entrySet()) {
            String mediaEid = entry.getKey();
            MediaInfo media = entry.getValue();

            if (media != null) {
                for (AdUnit unit : media.units.values()) {
                    for (AdGroup group : unit.getGroups()) {
                        if (group == null) continue;

                        for (AdAsset asset : group.assets) {
                            if (asset == null) continue;

                            asset.state = AdAsset.AssetState.None;
                            asset.items.clear();
                            asset.filePath = "";
                            asset.fileName = "";
                        }
                    }
                }
            }

            entry.setValue(media);

            if (zoneStates.containsKey(mediaEid)) {
                ZoneState zoneState = zoneStates.get(mediaEid);
                zoneState.media = media;
            }
        }
    }

    public static void resetMediaOf(AdManager manager) {
        manager.resetMedia();
    }

    /**
     * Checks this process's importance through getMyMemoryState; both foreground and visible
     * count, and the manager argument is not consulted.
     */
    public static boolean isInForeground(AdManager manager) {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        return (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
    }

    /**
     * Only the first call creates the timer; later calls return at once, so the period passed
     * first stays in effect.
     */
    public final void startRefreshLoop(long period) {
        if (refreshTimer != null) return;

        refreshTimer = new Timer();
        RefreshTask task = new RefreshTask(this);
        refreshTask = task;
        try {
            refreshTimer.schedule(task, period, period);
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * A zone is ready only when all of these hold: it maps to a media id, that media is loaded and
     * non-null, its units contain the zone with a non-null AdUnit, and that unit returns a
     * non-null playable.
     */
    public final boolean isReady(String zoneEid) {
        if (!mediaEidByZone.containsKey(zoneEid)) return false;

        AppUtils.report(null);

        String mediaEid = mediaEidByZone.get(zoneEid);

        if (!hasMedia(mediaEid)) return false;

        MediaInfo media = medias.get(mediaEid);
        if (!media.units.containsKey(zoneEid)) return false;

        AdUnit unit = media.units.get(zoneEid);
        if (unit == null) return false;

        return unit.getPlayable() != null;
    }

    public final boolean hasMedia(String mediaEid) {
        return (
                medias.containsKey(mediaEid) &&
                medias.get(mediaEid) != null
        );
    }

    /**
     * Returns the largest interval among the loaded media, or 30 when there is no media or every
     * interval is 0. For intervals 10 and 45 it returns 45. RefreshTask compares
     * AppUtils.getElapsedTime() against this value.
     */
    public final int getMaxInterval() {
        int interval = 0;

        for (Map.Entry<String, MediaInfo> entry : medias.entrySet()) {
            MediaInfo media = entry.getValue();
            if (media == null) continue;
            interval = Math.max(interval, media.interval);
        }

        if (interval == 0) interval = 30;
        return interval;
    }

    /**
     * When two media hold the same zone, the first one iterated wins, because existing keys are
     * never overwritten. New zones start with an empty string in canShowStates, which never equals
     * "true" or "false", so the next updateCanShowStates always reports their first value.
     */
    public final void updateMediaMap() {
        for (Map.Entry<String, MediaInfo> entry : medias.entrySet()) {
            String mediaEid = entry.getKey();
            MediaInfo media = medias.get(mediaEid);
            if (media == null) continue;

            for (AdUnit unit : media.units.values()) {
                if (!canShowStates.containsKey(unit.zoneEid)) {
                    canShowStates.put(unit.zoneEid, "");
                }

                if (!mediaEidByZone.containsKey(unit.zoneEid)) {
                    mediaEidByZone.put(unit.zoneEid, mediaEid);
                }
            }
        }

        AdDispatcher.mediaEidByZone = mediaEidByZone;
    }

    /**
     * Stored values are "true" or "false". For example, a zone stored as "false" that isReady now
     * reports as true is set to "true", and onChangedCanShow(zone, true) is posted to the main
     * handler.
     */
    public final void updateCanShowStates() {
        for (Map.Entry<String, String> entry : canShowStates.entrySet()) {
            System.out.println(entry.getKey() + " = " + entry.getValue());
            boolean canShow = isReady(entry.getKey());
            boolean isChanged = !entry.getValue().equals(String.valueOf(canShow));

            if (isChanged) {
                entry.setValue(String.valueOf(canShow));

                final String zoneEid = entry.getKey();
                AdEventListener listener = AdDispatcher.getListener(zoneEid);

                if (listener != null) {
                    AdExecutors.mainHandler.post(new CanShowChangedTask(listener, zoneEid, canShow));
                }
            }
        }
    }

    public AdManager() {
        canShowStates = new HashMap<String, String>();
        medias = new HashMap<String, MediaInfo>();
        mediaEidByZone = new HashMap<String, String>();
        zoneStates = new HashMap<String, ZoneState>();
    }

    public static final AdManager INSTANCE = new AdManager();

    /**
     * The first LoadAdTask sets this and starts the foreground poll and refresh timers; LoadAdTask
     * reads and sets it while holding initLock.
     */
    public static boolean initialized = false;
    public static Object initLock = new Object();

    /**
     * ClosedAdListener reads clearOnClose to reset and re-prepare media after a close. RefreshTask
     * skips its work while paused is true, and ClosedAdListener clears paused.
     */
    public boolean clearOnClose;
    public boolean useTestAds;
    public boolean paused;

    public Context context;
    public final HashMap<String, String> canShowStates;
    public final HashMap<String, MediaInfo> medias;
    public final HashMap<String, String> mediaEidByZone;
    public final HashMap<String, ZoneState> zoneStates;

    public Timer refreshTimer;
    public TimerTask refreshTask;
    public TimerTask foregroundTask;
    public Timer foregroundTimer;

    public static Object mediaLock = new Object();
}
