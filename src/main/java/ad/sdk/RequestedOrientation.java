/*
 * Orientation that the bridge's requestOrientation command asks the host to apply.
 */
package ad.sdk;

public enum RequestedOrientation {
    PORTRAIT, LANDSCAPE, USER
}
