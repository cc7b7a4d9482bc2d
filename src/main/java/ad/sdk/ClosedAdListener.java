/*
 * Handles ad-close events for an AdManager. When clearOnClose is set and the closed zone maps to
 * loaded media, a job on the network executor resets all media and then re-prepares each entry,
 * ignoring per-media failures. Whatever the outcome of those checks, the manager is unpaused and
 * can-show states are recomputed at once on the calling thread. That recomputation can therefore
 * run before the background reset has finished.
 */
package ad.sdk;

import java.util.Map;

import ad.util.AppUtils;

public class ClosedAdListener extends AdEventAdapter {
    @Override
    public void onClosedAd(final String zoneEid) {
        if (manager.mediaEidByZone.containsKey(zoneEid) && manager.medias.containsKey(manager.mediaEidByZone.get(zoneEid))) {

            final MediaInfo media = manager.medias.get(manager.mediaEidByZone.get(zoneEid));

            if (manager.clearOnClose && media != null) {
                AdExecutors.networkExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        AdManager.resetMediaOf(manager);

                        for (Map.Entry<String, MediaInfo> entry : manager.medias.entrySet()) {
                            MediaInfo media = entry.getValue();

                            try {
                                AppUtils.getElapsedTime();
                                AppUtils.prepareMedia(media);
                            } catch (Exception ignored) {
                            }

                            entry.setValue(media);
                        }
                    }
                });
            }
        }

        manager.paused = false;
        manager.updateCanShowStates();
    }

    public ClosedAdListener(AdManager manager) {
        this.manager = manager;
    }

    public final AdManager manager;
}
