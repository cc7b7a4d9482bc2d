/*
 * Logs the outcome of sending a video event. A non-null string result is logged as info and takes
 * precedence over any error; if both are null, nothing is logged.
 */
package ad.video.cache;

import android.util.Log;

import ads.sdk.core.internal.util.AdLog;
import ad.loader.ApiClient;

public class SendEventCallback implements ApiClient.HttpCallback {

    @Override
    public void onResult(Object result, Exception error) {
        String message = (String) result;
        if (message != null) {
            AdLog.info(message);
        } else if (error != null) {
            AdLog.log(Log.ERROR, "Failed to send video event. ", error);
        }
    }
}
