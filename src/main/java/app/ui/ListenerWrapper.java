package app.ui;

/**
 * Listener that holds a {@link CallbackHost}.
 */
public class ListenerWrapper implements c.d.a.a.i.c_2.b_2 {
    public final CallbackHost listener;

    /**
     * Only holds the given host. No callback methods are declared here.
     */
    public ListenerWrapper(CallbackHost listener) {
        this.listener = listener;
    }
}
