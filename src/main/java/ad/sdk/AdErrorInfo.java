/*
 * Failure reasons passed to onFailed; UNKNOWN is the only value.
 */
package ad.sdk;

public enum AdErrorInfo {
    UNKNOWN
}
