/*
 * An unchecked exception whose message is the AdError constant's name.
 */
package ads.sdk.core.internal.error;

import ads.sdk.core.platform.net.failure.AdError;

public class AdException extends RuntimeException {

    public AdException(AdError error) {
        super(error.name());
    }
}
