/*
 * Turns a query string into a full URL; AdBridge holds one of these.
 */
package ad.sdk;

public interface UrlDecorator {
    String buildUrl(String query);
}
