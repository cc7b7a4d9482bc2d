/*
 * Screen orientation choices; AdDefaults uses AUTO as the default.
 */
package ad.sdk;

public enum Orientation {
    AUTO, PORTRAIT, LANDSCAPE
}
