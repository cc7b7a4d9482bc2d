/*
 * Drives the ads consent flow. requestConsent asks the consent service for the user's status. When
 * the request comes from the EEA or an unknown place and the status is UNKNOWN, it builds a
 * consent form and either loads its HTML page or, if the form is already loaded, shows it through
 * the listener's c(). isAdPersonalized reads back the stored choice. The consentForm field is
 * shared with ConsentFormCallback, which reads it to show the dialog, so it must be set before c()
 * runs.
 */
package app.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import net.obviren.gamestation.utils.AppController;

public class ConsentManager {
    public ConsentForm consentForm = null;

    /**
     * Returns the AD_PERSONALIZED flag from the GDPR preferences written by ConsentFormCallback.
     * It defaults to true when no choice has been stored yet.
     */
    static public boolean isAdPersonalized(Context context) {
        if (context.getSharedPreferences("GDPR", Context.MODE_PRIVATE) == null) {
            return true;
        }

        SharedPreferences pref = context.getSharedPreferences("GDPR", Context.MODE_PRIVATE);
        Boolean option = pref.getBoolean("AD_PERSONALIZED", true);

        return option;
    }

    public void requestConsent(final Context context) {
        final ConsentInformation consentInformation = ConsentInformation.getInstance(context);

        // The single publisher id passed to the update request is taken from AppController's
        // privacyUrl field.
        String[] publisherIds = {AppController.getInstance().privacyUrl};
        ConsentInfoUpdateListener listener = new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.

                ConsentInformation consentInformation = ConsentInformation.getInstance(context);

                // EEA（欧州経済領域）の中にいるかを返す
                if (!consentInformation.f().isRequestLocationInEeaOrUnknown) {
                    // Outside the EEA no form is shown and nothing is stored, so isAdPersonalized
                    // keeps returning its default.
                    return;
                }

                // 取得したユーザ情報を元に処理を振り分ける
                switch (consentStatus) {
                    case PERSONALIZED:
                        // ユーザの同意を得てパーソナライズド広告が使える状態
                        break;
                    case NON_PERSONALIZED:
                        // 非パーソナライズド広告のみ使える状態
                        break;
                    case UNKNOWN:
                    default:
                        // このユーザが誰であるのか不明な状態
                        // ここでconsentFormを作ってユーザに確認させる
                        ConsentManager.this.consentForm = makeConsentForm(context);

                        // Consent Formをロードする．すでにロード済みであればすぐにロード完了を通知する．
                        ConsentForm form = ConsentManager.this.consentForm;
                        // makeConsentForm returns null when the contact URL is malformed, and then
                        // nothing is loaded. A new form is built on every UNKNOWN update and
                        // replaces the field.
                        if (form != null) {
                            if (form.loadState == ConsentForm.LoadState.LOADING) {
                                form.listener.onConsentFormError("Cannot simultaneously load multiple consent forms.");
                            } else if (form.loadState == ConsentForm.LoadState.LOADED) {
                                // If the form is already loaded, it is shown at once through the
                                // listener's c().
                                form.listener.c();
                            } else {
                                form.loadState = ConsentForm.LoadState.LOADING;
                                // The form page is loaded from the app's bundled assets into the
                                // form's web view.
                                form.webView.loadUrl("file:///android_asset/consentform.html");
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        };

        // This branch only logs whether the device is registered as a test device. The hint
        // message gives the id to register for test ads.
        if (consentInformation.e()) {
            Log.i("ConsentInformation","This request is sent from a test device.");
        } else {
            String testDeviceId = consentInformation.b();
            // The builder size is only an initial capacity and does not change the logged text.
            Log.i("ConsentInformation", new StringBuilder(String.valueOf(testDeviceId).length() + 93)
                    .append("Use ConsentInformation.getInstance(context).addTestDevice(\"")
                    .append(testDeviceId).append("\") to get test ads on this device.")
                    .toString());
        }

        // Runs the status request asynchronously. The listener above receives the result, and a
        // failure is ignored.
        new ConsentInformation.ConsentInfoUpdateTask(
                "https://adservice.google.com/getconfig/pubvendors",
                consentInformation,
                Arrays.asList(publisherIds),
                listener).execute();
    }

    /**
     * Builds a form that offers both personalized and non-personalized options, with
     * ConsentFormCallback as its listener, so closing the form stores the choice. AppController's
     * contactUrl is parsed as the form's privacy URL.
     */
    private ConsentForm makeConsentForm(final Context context) {
        String contactUrl = AppController.getInstance().contactUrl;
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(contactUrl);
        } catch (MalformedURLException e) {
            return null;
        }

        ConsentForm.Builder builder = new ConsentForm.Builder(context, privacyUrl);
        builder.listener = new ConsentFormCallback(this, context);
        builder.personalizedAdsOption = true;
        builder.nonPersonalizedAdsOption = true;
        ConsentForm form = new ConsentForm(builder, null);
        return form;
    }
}
