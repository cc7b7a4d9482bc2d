/*
 * Marker for ad content; AdWebView casts it to AdLoadState.
 */
package ad.sdk;

public interface AdSource {
    
}
