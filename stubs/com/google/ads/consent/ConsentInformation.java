// Stand-in for the Google consent library's ConsentInformation: answers the status and EEA location from its settings.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.List;

public class ConsentInformation {
    public static ConsentStatus status = ConsentStatus.valueOf(System.getProperty("consent.status", "UNKNOWN"));
    public static boolean inEea = Boolean.parseBoolean(System.getProperty("consent.eea", "true"));
    private static ConsentInformation instance;
    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation(context);
        }
        return instance;
    }

    public ConsentData f() {
        ConsentData data = new ConsentData();
        data.isRequestLocationInEeaOrUnknown = inEea;
        return data;
    }

    public boolean e() {
        return false;
    }

    public String b() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static class ConsentInfoUpdateTask {
        private final ConsentInfoUpdateListener listener;

        public ConsentInfoUpdateTask(String url, ConsentInformation information, List<String> publisherIds,
                                     ConsentInfoUpdateListener listener) {
            this.listener = listener;
        }

        /**
         * Nothing is fetched: the status from consent.status (UNKNOWN when unset) is posted on the
         * main thread, where the library requests it over the network.
         */
        public void execute() {
            new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(status));
        }
    }
}
