/*
 * Callback with a single method, notifyChanged, and no arguments.
 */
package ui.shadow;

public interface ShadowCallback {
    void notifyChanged();
}
