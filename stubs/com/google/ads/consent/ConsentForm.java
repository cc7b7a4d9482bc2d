// Stand-in for the Google consent library's ConsentForm: a plain dialog asking for personalized or non-personalized ads.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.net.URL;

public class ConsentForm {
    public final Context context;
    public final ConsentFormListener listener;
    public LoadState loadState = LoadState.NOT_LOADED;
    public final WebView webView;
    public final Dialog dialog;

    /**
     * This stub builds a plain two-button dialog; the library's form is a web page shown in a
     * dialog.
     */
    public ConsentForm(Builder builder, Object unused) {
        this.context = builder.context;
        this.listener = builder.listener;
        this.webView = new FormView(context);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
                .setMessage("May we use your data to show you personalized ads?");
        if (builder.personalizedAdsOption) {
            dialogBuilder.setPositiveButton("Personalized ads", (dialog, which) -> close(ConsentStatus.PERSONALIZED));
        }
        if (builder.nonPersonalizedAdsOption) {
            dialogBuilder.setNegativeButton("Non-personalized ads", (dialog, which) -> close(ConsentStatus.NON_PERSONALIZED));
        }
        this.dialog = dialogBuilder.create();
    }

    private void close(ConsentStatus status) {
        ConsentInformation.status = status;
        listener.onConsentFormClosed(status, false);
    }

    public enum LoadState {
        NOT_LOADED, LOADING, LOADED
    }

    public static class Builder {
        private final Context context;
        public ConsentFormListener listener;
        public boolean personalizedAdsOption;
        public boolean nonPersonalizedAdsOption;

        public Builder(Context context, URL privacyPolicyUrl) {
            this.context = context;
        }
    }

    class FormView extends WebView {
        FormView(Context context) {
            super(context);
        }

        @Override
        public void loadUrl(String url) {
            loadState = LoadState.LOADED;
            new Handler(Looper.getMainLooper()).post(listener::c);
        }
    }
}
