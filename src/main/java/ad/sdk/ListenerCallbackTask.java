package ad.sdk;

/**
 * Delivers onInitialized when posted to a handler.
 */
public final class ListenerCallbackTask implements Runnable {
    @Override
    public void run() {
        listener.onInitialized();
    }

    public ListenerCallbackTask(AdEventListener listener) {
        this.listener = listener;
    }

    public final AdEventListener listener;
}
