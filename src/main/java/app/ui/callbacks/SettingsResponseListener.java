/*
 * Applies the app settings the server returns to the splash screen. It resets the session but
 * keeps a language that was already set. Then, for each object in the JSON array, it reads a fixed
 * set of keys, copies several values into AppController fields, applies the device locale and
 * calls startDelayed. A missing key or a malformed entry is logged and answered with an error
 * dialog whose handler, RestartDialogListener, restarts the activity.
 */
package app.ui.callbacks;

import android.app.Dialog;

import com.android.volley.Response;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.OneSplashActivity;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsResponseListener  implements Response.Listener {
    public final OneSplashActivity activity;
    public SettingsResponseListener(OneSplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Object response) {

        // The cast needs a request that delivers a JSONArray.
        JSONArray jsonArray = (JSONArray) response;
        // resetSession would reset the language, so it is saved here and put back afterwards,
        // but only when one was set.
        String language = ( (AppController) activity.getApplication() ).language;
        ( (AppController) activity.getApplication() ).resetSession();
        if (language != null) {
            ( (AppController) activity.getApplication() ).language = language;
        }

        // Locale setup and startDelayed run once per entry; an empty array resets the session and
        // then calls neither, so the splash never continues.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject;
            try {
                // getJSONObject and getString throw JSONException when an entry is not an object
                // or a key is missing, and the catch below handles both.
                jsonObject = jsonArray.getJSONObject(i);
                // These keys must be present; their values are not stored.
                jsonObject.getString("setting_app_name");
                jsonObject.getString("setting_email");
                jsonObject.getString("setting_version_code");
                jsonObject.getString("setting_android_maintenance");
                jsonObject.getString("setting_text_maintenance");
                jsonObject.getString("setting_one_signal_app_id");
                jsonObject.getString("admob_setting_app_id");
                ( (AppController) activity.getApplication() ).shopUrl = jsonObject.getString("admob_setting_banner_unit_id");
                ( (AppController) activity.getApplication() ).helpUrl = jsonObject.getString("admob_setting_interstitial_unit_id");
                ( (AppController) activity.getApplication() ).videoAdUnitId = jsonObject.getString("admob_setting_video_unit_id");
                ( (AppController) activity.getApplication() ).privacyUrl = jsonObject.getString("admob_setting_publisher_id");
                ( (AppController) activity.getApplication() ).contactUrl = jsonObject.getString("admob_setting_gpdr_url");
                ( (AppController) activity.getApplication() ).aboutUrl = jsonObject.getString("admob_setting_banner_size");
                jsonObject.getString("admob_setting_interstitial_clicks");
                jsonObject.getString("admob_setting_video_clicks");
                ( (AppController) activity.getApplication() ).rankingUrl = jsonObject.getString("admob_setting_banner_status");
                ( (AppController) activity.getApplication() ).shareUrl = jsonObject.getString("admob_setting_interstitial_status");
                jsonObject.getString("admob_setting_video_status");
                ( (AppController) activity.getApplication() ).appMaintenance = jsonObject.getString("reward_diamond_referral_friend");
                ( (AppController) activity.getApplication() ).appPrivacy = jsonObject.getString("reward_diamond_referral_user");
                // The locale comes from the device language, not from the language restored above.
                Tools.applyLocale(activity, Tools.getDeviceLanguage());
                OneSplashActivity.startDelayed(activity);
            } catch (JSONException ex) {
                // Element 1 of the current stack trace supplies the class and method names for the
                // log.
                Tools.logException(
                        Thread.currentThread().getStackTrace()[1].getClassName(),
                        Thread.currentThread().getStackTrace()[1].getMethodName(),
                        ex.getMessage(),
                        ex
                );
                b.b.k.f_2.a_2 builder = new b.b.k.f_2.a_2(activity);
                final String title = activity.getResources().getString(R.string.err_server_title);
                builder.a.f = title;
                final String parser_error = activity.getResources().getString(R.string.err_server_parser_error);
                builder.a.h = parser_error;
                builder.a.m = false;
                final String reboot = activity.getResources().getString(R.string.err_reboot_button);
                // RestartDialogListener gets this listener so it can reach the splash activity and
                // restart it.
                builder.c(reboot, new RestartDialogListener(this));
                // A new dialog is built for each failing entry, so two bad entries produce two
                // dialogs.
                Dialog dialog = builder.a();
                // Showing a dialog on a finishing activity is skipped, so a late reply after the
                // splash closes shows nothing.
                if (! (activity.isFinishing()) ) {
                    dialog.show();
                }
            }
        }
    }
}
