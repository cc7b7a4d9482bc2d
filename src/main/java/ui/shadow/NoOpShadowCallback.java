/*
 * ShadowCallback whose notifyChanged ignores every change notification.
 */
package ui.shadow;

public class NoOpShadowCallback implements ShadowCallback {

    @Override
    public void notifyChanged() {
        // no-op
    }
}
