/*
 * Marker for the object showing an ad; callers cast it to HtmlBasedAdActivity.
 */
package ad.sdk;

public interface AdHost {

}
