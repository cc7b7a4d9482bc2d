/*
 * Contract for objects that reload their content on request.
 */
package ad.sdk;

public interface Reloadable {
    void reload();
}
