/*
 * Fixed SDK defaults; debugMode always mirrors testMode, both false.
 */
package ad.sdk;

public final class AdDefaults {
    public static final Boolean testMode = false;
    public static final Boolean debugMode = testMode;
    public static final Orientation defaultOrientation = Orientation.AUTO;
}
