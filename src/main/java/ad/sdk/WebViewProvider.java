/*
 * Marker interface, implemented by WebViewRef, for passing the ad web view around.
 */
package ad.sdk;

public interface WebViewProvider {
}
