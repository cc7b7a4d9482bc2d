package sdk.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class SdkHolder {
    /**
     * The zone SDK's utilities (ad.util.AppUtils) with the two the bridge calls by this name.
     */
    public static class AppUtils extends ad.util.AppUtils {
        public static void openUri(Context context, Uri uri, int flags) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(flags));
        }

        public static void logDebug(Throwable error) {
            report(error);
        }
    }
}
