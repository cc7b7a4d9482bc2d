/*
 * Failure codes for AdException; a constant's name becomes the exception message.
 */
package ads.sdk.core.platform.net.failure;

public enum AdError {
    FAILED_AD_DOWNLOAD
}
