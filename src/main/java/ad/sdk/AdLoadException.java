/*
 * Checked exception carrying the AdErrorInfo that describes the load failure.
 */
package ad.sdk;

public class AdLoadException extends Exception {
    public final AdErrorInfo error;

    public AdLoadException(AdErrorInfo error) {
        this.error = error;
    }
}
