/*
 * Keeps the app context that the storage helpers need.
 */
package ad.sdk;

import android.content.Context;

import ad.util.AppUtils;

public class SdkInitializer {
    public static void init(Context context) {
        // This must run before getRootDir or getCacheDir, which use the stored context.
        AppUtils.setContext(context);
    }
}
