/*
 * Empty implementations of the listener's callbacks, so a subclass overrides only the events it
 * cares about and ignores the rest.
 */
package ad.sdk;

public class AdEventAdapter implements AdEventListener {
    @Override public void onInitialized() { }

    @Override public void onOpenAd(String key) { }

    @Override public void onStartedAd(String key) { }

    @Override public void onFinishedAd(int playTime, boolean completed, int reward, String key) { }

    @Override public void onClickedAd(String key) { }

    @Override public void onClosedAd(String key) { }

    @Override public void onFailed(AdErrorInfo reason, String key) { }

    @Override public void onChangedCanShow(String key, boolean canShow) { }
}
