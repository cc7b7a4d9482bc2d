/*
 * Marker for tracking settings; the bridge casts it to TrackerSettings.
 */
package ad.sdk;

public interface AdTracker {

}
