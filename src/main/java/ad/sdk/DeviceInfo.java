/*
 * Collects device and app facts into static fields, reading everything through AppUtils.context,
 * so that context must be set before init or any getter is called. init fills the package name,
 * language, version code, density and screen size synchronously, and starts a separate thread for
 * the advertising id. getNetworkType and getAudioDeviceTypes compute their result fresh on each
 * call.
 */
package ad.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.Locale;

import ad.util.AppUtils;

public class DeviceInfo {
    public static void init() {
        packageName = AppUtils.context.getPackageName();
        language = Locale.getDefault().getLanguage();
        versionCode = 0;

        Context context = AppUtils.context;
        PackageManager manager = context.getPackageManager();

        // If the package lookup fails, versionCode stays 0.
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }

        // The advertising id is fetched off the calling thread, so advertisingId can still be
        // empty when init returns. It stays empty when ad tracking is limited or the lookup fails.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppUtils.context);
                    if (adInfo != null && !adInfo.isLimitAdTrackingEnabled()) {
                        advertisingId = adInfo.getId();
                    }
                    AppUtils.report(null);
                } catch (IOException | GooglePlayServicesNotAvailableException e) {
                    AppUtils.report(e);
                } catch (IllegalStateException e) {
                    AppUtils.report(e);
                    throw e;
                } catch (GooglePlayServicesRepairableException | VerifyError | NullPointerException e) {
                    AppUtils.report(e);
                }
            }
        }).start();

        density = getDisplayMetrics().density;

        Point size = new Point(0, 0);
        DisplayMetrics current = getDisplayMetrics();
        int orientation = context.getResources().getConfiguration().orientation;
        String type = "";
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                type = "l";
                break;

            case Configuration.ORIENTATION_PORTRAIT:
                type = "p";
                break;
        }

        // In landscape the pixel dimensions are swapped so the stored values are in portrait
        // terms: a 1920x1080 landscape reading gives screenWidth 1080 and screenHeight 1920.
        // Portrait and any other orientation keep the values as read.
        if (type.equals("l")) {
            size.x = current.heightPixels;
            size.y = current.widthPixels;
        } else {
            size.x = current.widthPixels;
            size.y = current.heightPixels;
        }

        screenWidth = size.x;
        screenHeight = size.y;
    }

    public static DisplayMetrics getDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) AppUtils.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        display.getMetrics(metrics);
        return metrics;
    }

    /**
     * Returns "mobile" when the network-state permission is denied or no ConnectivityManager is
     * available. A connected or connecting network gives its lower-cased type name, such as
     * "wifi". No active network gives an empty string, which EventUploadTask treats as offline.
     */
    public static String getNetworkType() {
        Context context = AppUtils.context;
        String type = "";

        int hasPermission = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);
        if (hasPermission == PackageManager.PERMISSION_DENIED) {
            type = "mobile";
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                type = "mobile";
            } else {
                NetworkInfo network = connectivityManager.getActiveNetworkInfo();
                if (network != null && network.isConnectedOrConnecting()) {
                    type = network.getTypeName().toLowerCase(Locale.getDefault());
                }
            }
        }
        return type;
    }

    /**
     * Each output device's integer type code is prefixed with a comma, and the leading comma is
     * then removed: codes 2 and 8 give ",2,8" and then "2,8". A missing manager or no devices give
     * an empty string.
     */
    public static String getAudioDeviceTypes() {
        final StringBuilder result = new StringBuilder();
        AudioManager manager = (AudioManager) AppUtils.context.getSystemService(Context.AUDIO_SERVICE);
        if (manager == null) {
            return result.toString();
        }
        for (final AudioDeviceInfo device : manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            result.append(",").append(device.getType());
        }
        if (result.length() > 0) {
            result.delete(0, 1);
        }
        return result.toString();
    }

    public static String packageName = "";
    public static String language = "";
    public static int versionCode;
    public static float density;
    public static int screenWidth;
    public static int screenHeight;
    public static String advertisingId = "";
}
