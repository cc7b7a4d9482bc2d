/*
 * Volley success callback for the splash screen's profile request. Each object in the JSON array
 * is copied, key by key, into setters on the AppController application object, covering account
 * data, app settings, ad settings and reward values. After copying, it applies the locale,
 * finishes the activity when the account status is not "1", applies the stored language and calls
 * OneSplashActivity.startDelayed. A JSONException on an element is logged and shows a dialog whose
 * only button restarts the splash screen through RetryClickListener.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.OneSplashActivity;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every value goes into the activity's Application cast to AppController, so that application must
 * be an AppController or each cast throws ClassCastException.
 */
public class UserProfileParser implements Response.Listener {
    /**
     * Also read by RetryClickListener, which finishes and relaunches this activity from the error
     * dialog.
     */
    public final OneSplashActivity activity;

    public UserProfileParser(OneSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast requires the request to deliver a JSONArray. Each element runs the whole copy
        // sequence, including startDelayed, so an empty array leaves AppController untouched and
        // never calls startDelayed.
        JSONArray result = (JSONArray) response;
        // Each element is handled on its own: after a failure on one, the catch shows its dialog
        // and the loop moves on to the next.
        for(int m = 0; m < result.length(); m++) {
            JSONObject jsonData;
            // The try covers one element, so a failing getString stops that element at that point:
            // setters already called keep the new values and the rest are not reached. Only
            // JSONException is caught, so a user_key shorter than 16 characters makes substring
            // throw StringIndexOutOfBoundsException, which leaves this method.
            try {
                // Every key is read with getString, which throws when the key is missing. The two
                // oauth keys are the exception: they are checked with has and copied only when
                // both exist, otherwise the previous values stay. getString returns a JSON null as
                // the text "null", which is why the language check compares against that string.
                jsonData = result.getJSONObject(m);
                // Set user basic data.
                ((AppController) activity.getApplication()).setUserId(jsonData.getString("user_id"));
                ((AppController) activity.getApplication()).setUsername(jsonData.getString("user_username"));
                ((AppController) activity.getApplication()).setUserFirstName(jsonData.getString("user_firstname"));
                ((AppController) activity.getApplication()).setUserLastName(jsonData.getString("user_lastname"));
                ((AppController) activity.getApplication()).setUserPassword(jsonData.getString("user_mobile"));
                ((AppController) activity.getApplication()).setUserEmail(jsonData.getString("user_email"));
                ((AppController) activity.getApplication()).setUserCredit(jsonData.getString("user_credit"));
                ((AppController) activity.getApplication()).setUserDiamonds(jsonData.getString("user_diamond"));
                ((AppController) activity.getApplication()).setUserCoins(jsonData.getString("user_coin"));
                ((AppController) activity.getApplication()).setUserReferral(jsonData.getString("user_referral"));
                ((AppController) activity.getApplication()).setUserLanguage(jsonData.getString("user_email_verified"));
                ((AppController) activity.getApplication()).setUserCurrency(jsonData.getString("user_mobile_verified"));
                ((AppController) activity.getApplication()).setLanguage(jsonData.getString("user_language"));
                // If user_language is null set default language from device.
                if (jsonData.getString("user_language").equals("null")) {
                    ((AppController) activity.getApplication()).setLanguage(Tools.getDeviceLanguage());
                }
                // This call always uses the device language, whatever user_language held, and the
                // stored language replaces it only after the remaining settings are copied.
                Tools.applyLocale((Context) activity, Tools.getDeviceLanguage());
                ((AppController) activity.getApplication()).setDeviceId(jsonData.getString("user_role_id"));
                ((AppController) activity.getApplication()).setLanguageCode(jsonData.getString("user_role_title"));
                ((AppController) activity.getApplication()).setDeviceName(jsonData.getString("setting_app_name"));
                ((AppController) activity.getApplication()).setTooltip(jsonData.getString("setting_email"));
                ((AppController) activity.getApplication()).setFooterNote(jsonData.getString("setting_version_code"));
                ((AppController) activity.getApplication()).setNote(jsonData.getString("setting_android_maintenance"));
                ((AppController) activity.getApplication()).setWarning(jsonData.getString("setting_text_maintenance"));;
                ((AppController) activity.getApplication()).setUserAvatar(jsonData.getString("user_image"));
                ((AppController) activity.getApplication()).setCountryCode(jsonData.getString("user_hide_banner_ad"));
                ((AppController) activity.getApplication()).setFcmToken(jsonData.getString("user_hide_interstitial_ad"));
                ((AppController) activity.getApplication()).setDeviceLanguage(jsonData.getString("user_key").substring(0, 16));
                ((AppController) activity.getApplication()).setUserRank(jsonData.getString("rank"));
                ((AppController) activity.getApplication()).setAppVersion(jsonData.getString("renameticket_count"));
                ((AppController) activity.getApplication()).setPlayerId(jsonData.getString("user_onesignal_player_id"));
                ((AppController) activity.getApplication()).setPlaceholder(jsonData.getString("setting_one_signal_app_id"));
                ((AppController) activity.getApplication()).setSummary(jsonData.getString("admob_setting_app_id"));
                ((AppController) activity.getApplication()).setShopUrl(jsonData.getString("admob_setting_banner_unit_id"));
                ((AppController) activity.getApplication()).setHelpUrl(jsonData.getString("admob_setting_interstitial_unit_id"));
                ((AppController) activity.getApplication()).setVideoAdUnitId(jsonData.getString("admob_setting_video_unit_id"));
                ((AppController) activity.getApplication()).setPrivacyUrl(jsonData.getString("admob_setting_publisher_id"));
                ((AppController) activity.getApplication()).setContactUrl(jsonData.getString("admob_setting_gpdr_url"));
                ((AppController) activity.getApplication()).setAboutUrl(jsonData.getString("admob_setting_banner_size"));
                ((AppController) activity.getApplication()).setHeading(jsonData.getString("admob_setting_interstitial_clicks"));
                ((AppController) activity.getApplication()).setBody(jsonData.getString("admob_setting_video_clicks"));
                ((AppController) activity.getApplication()).setRankingUrl(jsonData.getString("admob_setting_banner_status"));
                ((AppController) activity.getApplication()).setShareUrl(jsonData.getString("admob_setting_interstitial_status"));
                ((AppController) activity.getApplication()).setSignature(jsonData.getString("admob_setting_video_status"));
                ((AppController) activity.getApplication()).setStatusMessage(jsonData.getString("reward_diamond_banner_ad_exp"));
                ((AppController) activity.getApplication()).setStatusMessage(jsonData.getString("reward_diamond_banner_ad_exp"));
                ((AppController) activity.getApplication()).setCategoryTitle(jsonData.getString("reward_diamond_interstitial_ad_exp"));
                ((AppController) activity.getApplication()).setPaymentService(jsonData.getString("reward_diamond_video_ad_exp"));
                ((AppController) activity.getApplication()).setLicenseText(jsonData.getString("reward_diamond_rewarded_ad_exp"));
                ((AppController) activity.getApplication()).setSupportPhone(jsonData.getString("reward_diamond_native_ad_exp"));
                ((AppController) activity.getApplication()).setAppDeveloper(jsonData.getString("reward_diamond_play_game_exp"));
                ((AppController) activity.getApplication()).setAppEmail(jsonData.getString("reward_diamond_banner_ad_coin_req"));
                ((AppController) activity.getApplication()).setAppTerms(jsonData.getString("reward_diamond_banner_ad_coin_restore"));
                ((AppController) activity.getApplication()).setAppHelp(jsonData.getString("reward_diamond_interstitial_ad_coin_req"));
                ((AppController) activity.getApplication()).setAppUs(jsonData.getString("reward_diamond_interstitial_ad_coin_restore"));
                ((AppController) activity.getApplication()).setTagline(jsonData.getString("reward_diamond_video_ad_coin_req"));
                ((AppController) activity.getApplication()).setSearchQuery(jsonData.getString("reward_diamond_video_ad_coin_restore"));
                ((AppController) activity.getApplication()).setReleaseNotes(jsonData.getString("reward_diamond_rewarded_ad_coin_req"));
                ((AppController) activity.getApplication()).setIconUrl(jsonData.getString("reward_diamond_native_ad_coin_req"));
                ((AppController) activity.getApplication()).setHint(jsonData.getString("reward_diamond_vip_user_coin_req"));
                ((AppController) activity.getApplication()).setSubtitle(jsonData.getString("reward_diamond_banner_ad_click"));
                ((AppController) activity.getApplication()).setDescription(jsonData.getString("reward_diamond_interstitial_ad_click"));
                ((AppController) activity.getApplication()).setAppName(jsonData.getString("reward_diamond_video_ad_click"));
                ((AppController) activity.getApplication()).setCopyright(jsonData.getString("reward_diamond_rewarded_ad_click"));
                ((AppController) activity.getApplication()).setBannerUrl(jsonData.getString("reward_diamond_native_ad_click"));
                ((AppController) activity.getApplication()).setCaption(jsonData.getString("reward_diamond_write_review"));
                ((AppController) activity.getApplication()).setSpecifiedCommercial(jsonData.getString("reward_diamond_play_game"));
                ((AppController) activity.getApplication()).setAppPrivacy(jsonData.getString("reward_diamond_referral_user"));
                ((AppController) activity.getApplication()).setReferralFriend(jsonData.getString("reward_diamond_referral_friend"));
                ((AppController) activity.getApplication()).setHeaderText(jsonData.getString("reward_diamond_publish_game"));
                ((AppController) activity.getApplication()).setLabel(jsonData.getString("reward_diamond_withdrawal_money_minimum_req"));
                ((AppController) activity.getApplication()).setFooterText(jsonData.getString("reward_diamond_price_of_each_coin"));
                // If oauth keys are present in JSON.
                if (jsonData.has("oauth_opentype") && jsonData.has("oauth_openid")) {
                    ((AppController) activity.getApplication()).setDisplayName(jsonData.getString("oauth_opentype"));
                    ((AppController) activity.getApplication()).setSelectedPage(jsonData.getString("oauth_openid"));
                }
                ((AppController) activity.getApplication()).getAnalyticsLogger().setUserId(((AppController) activity.getApplication()).getUserID());
                // If user account is not active.
                if (!jsonData.getString("user_status").equals("1")) {
                    // Display message to user that his account has been blocked.
                    if (!activity.isFinishing()) {
                        // Only the exact string "1" counts as active, so "0" or a JSON null read
                        // as "null" takes this path. Only the toast depends on isFinishing; finish
                        // below runs either way, and execution then continues to the locale and
                        // startDelayed calls.
                        Toast.makeText(activity, R.string.txt_your_account_has_been_blocked, Toast.LENGTH_LONG).show();
                    }
                    // Close current activity.
                    activity.finish();
                }
                // applyLocale is called a second time, now with the stored language rather than getDeviceLanguage.
                Tools.applyLocale((Context) activity, ((AppController) activity.getApplication()).getLanguage());

                // Reached only when every getString above succeeded for this element; on a
                // JSONException the error dialog is shown instead.
                OneSplashActivity.startDelayed(activity);
            } catch (JSONException e) {
                // Index 1 of the stack trace is taken as this method's frame for the log entry.
                Tools.logException(Thread.currentThread().getStackTrace()[1].getClassName(), Thread.currentThread().getStackTrace()[1].getMethodName(), e.getMessage(), e);
                // Server parser error message.
                b.b.k.f_2.a_2 alertDialog = new b.b.k.f_2.a_2(activity);

                // Setting Dialog Title
                alertDialog.a.f = activity.getResources().getString(R.string.err_server_title);

                // Setting Dialog Message
                alertDialog.a.h = activity.getResources().getString(R.string.err_server_parser_error);
                alertDialog.a.m = false;

                // Setting Positive "Reboot" Button
                alertDialog.c(
                        activity.getResources().getString(R.string.err_reboot_button),
                        new RetryClickListener(this));

                // Showing Alert Message
                Dialog dialog = alertDialog.a();
                // The dialog has a single button, handled by RetryClickListener through this
                // parser's activity field, and it is shown only while the activity is not already
                // closing.
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            }

        }
    }
}
