package ad.sdk;

/**
 * Per-ad callbacks from the ad page to its host.
 */
public interface AdListener {
    void onClose(String url);

    void onOpenUrl(String url);

    void onRetry();

    void onComplete();

    void onPause();

    void onStart();

    void onResume();

    void onMuteChanged(Boolean isMute);

    void onError(AdErrorInfo errorInfo);

    int getCurrentPosition();
}
