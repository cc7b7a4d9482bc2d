package ad.sdk.panel;

/**
 * Shows and hides the system UI over a full-screen view and tells the listener.
 */
public abstract class Panel {
    public Listener listener;

    public abstract void init();

    public abstract void toggle();

    public interface Listener {
        void onVisibilityChanged(boolean visible);
    }
}
