/*
 * Listens to the ads consent form. When the form closes, it stores whether the user chose
 * personalized ads under AD_PERSONALIZED in the private GDPR preferences, which
 * ConsentManager.isAdPersonalized reads back. Its c() callback shows the already loaded form held
 * by the owning ConsentManager as a full-screen dialog. Errors on that path are passed to the
 * form's listener.
 */
package app.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentForm$3;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class ConsentFormCallback extends ConsentFormListener {
    public final ConsentManager owner;
    public final Context context;

    public ConsentFormCallback(ConsentManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean aBoolean) {
        // UNKNOWN and any other status leave an earlier stored choice untouched, so the reader's
        // default of true applies until a choice is made.
        switch (consentStatus) {
            case PERSONALIZED: {
                SharedPreferences preferences = context.getSharedPreferences("GDPR", Context.MODE_PRIVATE);
                android.content.SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("AD_PERSONALIZED", true);
                editor.apply();
            }break;

            case NON_PERSONALIZED: {
                SharedPreferences preferences = context.getSharedPreferences("GDPR", Context.MODE_PRIVATE);
                android.content.SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("AD_PERSONALIZED", false);
                editor.apply();
            }break;

            case UNKNOWN:
            default:
                // Do nothing
                break;
        }
    }

    @Override
    public void onConsentFormError(String errorDescription) {
        // Consent form error.
    }

    @Override
    public void c() {
        // ロード済みのフォームをダイアログで表示する
        ConsentForm form = owner.consentForm;

        // Each failure path reports through the form listener's onConsentFormError and returns
        // before the dialog is touched.
        if (form.loadState != ConsentForm.LoadState.LOADED) {
            form.listener.onConsentFormError("Consent form is not ready to be displayed.");
            return;
        }

        ConsentInformation consentInformation = ConsentInformation.getInstance(form.context);
        boolean underAgeOfConsent;
        synchronized (consentInformation) {
            underAgeOfConsent = consentInformation.f().underAgeOfConsent;
        }
        if (underAgeOfConsent) {
            form.listener.onConsentFormError("Error: tagged for under age of consent");
            return;
        }

        // A value of -1 for both width and height is MATCH_PARENT, so the dialog fills the window,
        // and color 0 gives it a transparent background.
        form.dialog.getWindow().setLayout(-1, -1);
        form.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        form.dialog.setOnShowListener(new ConsentForm$3(form));

        form.dialog.show();
        // The dialog state is checked after show(), and an error is reported if it did not become
        // visible.
        if (!form.dialog.isShowing()) {
            form.listener.onConsentFormError("Consent form could not be displayed.");
        }
    }

    @Override
    public void d() {
    }
}
