package ad.sdk;

/**
 * Marker type for what MoveTouchListener is attached to.
 */
public interface TouchTarget {
}
