package app.ui;

/**
 * The host that a {@link ListenerWrapper} holds.
 */
public interface CallbackHost {
}
