/*
 * Callbacks that report ad lifecycle events per string key, from opening to closing, plus failures
 * and changes in show availability.
 */
package ad.sdk;

public interface AdEventListener {
    void onInitialized();

    void onOpenAd(String key);

    void onStartedAd(String key);

    void onFinishedAd(int playTime, boolean completed, int reward, String key);

    void onClickedAd(String key);

    void onClosedAd(String key);

    void onFailed(AdErrorInfo reason, String key);

    void onChangedCanShow(String key, boolean canShow);
}
