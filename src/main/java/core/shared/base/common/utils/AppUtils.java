package core.shared.base.common.utils;

import android.os.Build;
import android.view.View;

import java.util.Locale;

import net.obviren.gamestation.utils.Tools;

public class AppUtils {
    // The language path segment of the app's web pages: the language the app has applied (Tools.applyLocale).
    public static String getBaseUrl() {
        return Locale.getDefault().getLanguage();
    }

    // Device details for the contact mail, one per line (line breaks encoded for a mailto URI).
    public static String getBodyText() {
        return "Device: " + Build.MANUFACTURER + " " + Build.MODEL + "%0D%0AAndroid: " + Build.VERSION.RELEASE;
    }

    public static void clearImage(View view) { Tools.clearImage(view); }
}
