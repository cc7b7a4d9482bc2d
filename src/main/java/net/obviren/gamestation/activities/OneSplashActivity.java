/*
 * Runs the launch screen: onCreate sets up a full-screen window, the locale, an analytics logger
 * and the saved mobile number, and onStart asks VersionChecker about the app version before any
 * data is fetched. The checker's status picks the path: 0 queues a role-list request plus either a
 * user-profile request (when a mobile number is saved) or a settings request; -1 and -2 show a
 * no-network dialog; any other value shows a non-cancelable AlertDialogFragment. Each dialog
 * button in the version callback sets AppController's initialized flag to true before finishing,
 * while onCreate sets it to false. The destroyed field, set in onDestroy, feeds isDestroyed and
 * isFinishing, which guard the dialogs onStart shows.
 */
package net.obviren.gamestation.activities;

import android.app.Dialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AppCompatActivity;

import b.b.k.AlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ApiUrls;
import app.ui.callbacks.RoleListResponseHandler;
import app.ui.callbacks.VolleyErrorDialogHandler;
import app.ui.callbacks.SplashLaunchRunnable;
import app.ui.callbacks.UserProfileParser;
import app.ui.callbacks.SplashErrorDialogHandler;
import app.ui.callbacks.SettingsResponseListener;
import app.ui.callbacks.NetworkErrorDialogListener;
import app.services.AnalyticsLogger;
import app.services.VersionChecker;
import app.ui.AlertDialogFragment;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.Tools;

public class OneSplashActivity extends AppCompatActivity {
    /**
     * Set to true in onDestroy and returned by isDestroyed; volatile so a read on a thread other
     * than the one that ran onDestroy still sees the change.
     */
    public volatile boolean destroyed = false;
    /**
     * Mobile number read from the USER_LOGIN preferences in onCreate; null when none is stored,
     * which sends onStart to the settings request instead of the user-profile request.
     */
    public String mobile;
    public Button btnTryAgain;

    /**
     * Posts a SplashLaunchRunnable for the given activity to a Handler on the current thread's
     * looper with zero delay, so it runs on a later pass of that looper rather than inside this
     * call. A null activity makes this method throw NullPointerException before anything is
     * posted.
     */
    public static void startDelayed(OneSplashActivity oneSplashActivity) {
        if (oneSplashActivity == null) {
            throw null;
        }
        new Handler().postDelayed(new SplashLaunchRunnable(oneSplashActivity), 0);
    }

    // Destruction is tracked here so that isFinishing() also reports a destroyed activity.
    @Override
    public final boolean isDestroyed() {
        return this.destroyed;
    }

    /**
     * onStart checks this before each dialog it shows, so no dialog is shown once the activity is
     * finishing or has been destroyed.
     */
    public boolean isFinishing() {
        return super.isFinishing() || isDestroyed();
    }

    /**
     * Any exception during setup is caught below and turned into an alert whose button finishes
     * this instance and starts a fresh one from the same intent, so the whole launch is retried.
     */
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            setContentView(R.layout.activity_one_splash);
            // FLAG_FULLSCREEN is passed as both value and
            // mask so that only that flag changes.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // With no support action bar this throws NullPointerException, which the catch below
            // turns into the error dialog.
            getSupportActionBar().hide();
            this.btnTryAgain = (Button) findViewById(R.id.btnTryAgain);
            ((AppController) getApplication()).language = Tools.getDeviceLanguage();
            Tools.applyLocale(this, ((AppController) getApplication()).language);
            // The logger wraps this context's FirebaseAnalytics instance and is stored on the
            // application singleton for use by other screens.
            AppController.getInstance().analyticsLogger = new AnalyticsLogger(FirebaseAnalytics.getInstance(this));
            Tools.K0(8);
            // Private preferences file USER_LOGIN; the default null is returned when no mobile key
            // has been stored.
            this.mobile = getSharedPreferences("USER_LOGIN", MODE_PRIVATE).getString("mobile", null);
            Tools.init(this);
            // Cleared on every creation; the version-check dialogs set it back to true when they
            // close the screen.
            AppController.getInstance().initialized = false;
        } catch (Exception e) {
            // The alert is attempted only when an application context exists.
            if (getApplicationContext() != null) {
                Tools.showAlertDialog(this, getResources().getString(R.string.err_unknown_exception_error), true, getResources().getString(R.string.err_unknown_title), getResources().getString(R.string.err_reboot_button), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        OneSplashActivity.this.finish();
                        OneSplashActivity oneSplashActivity = OneSplashActivity.this;
                        oneSplashActivity.startActivity(oneSplashActivity.getIntent());
                    }
                });
            }
        }
    }

    /**
     * The flag is set after super.onDestroy, so isDestroyed and isFinishing report true from here
     * on, including for version-check results that arrive later.
     */
    public void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
    }

    /**
     * Calls finish when isFinishing already holds, which also covers the destroyed case tracked by
     * the flag.
     */
    public void onPostResume() {
        super.onPostResume();
        if (isFinishing()) {
            finish();
        }
    }

    /**
     * Runs the version check on every start, not just the first, using the language stored in
     * onCreate and the saved mobile number. Only BadTokenException and NullPointerException thrown
     * inside this try block are caught, and they lead to the same restart alert as onCreate.
     */
    public void onStart() {
        super.onStart();
        try {
            String language = ((AppController) this.getApplication()).language;
            new VersionChecker().checkVersion(language, this.mobile, new VersionChecker.VersionCheckCallback() {
                @Override
                public void onVersionChecked(final VersionChecker versionChecker) {
                    // Status 0 continues the launch with network requests; -1 and -2 fall through
                    // to the no-network dialog; any other value shows the fragment dialog.
                    int i = versionChecker.status;
                    if (i == 0) {
                        OneSplashActivity oneSplashActivity = OneSplashActivity.this;
                        // The role-list URL carries only the api_key query parameter and no
                        // language.
                        String roleListUrl = ApiUrls.roleListUrl + "?api_key=" + "API_KEY_PLACEHOLDER";
                        RoleListResponseHandler roleListHandler = new RoleListResponseHandler(oneSplashActivity);
                        VolleyErrorDialogHandler errorHandler = new VolleyErrorDialogHandler(oneSplashActivity);
                        // Method 0 is GET in Volley's Request.Method and the null body means no
                        // JSON is sent; RoleListResponseHandler receives the parsed array and
                        // VolleyErrorDialogHandler any failure.
                        Request jsonRequest = new JsonArrayRequest(0, roleListUrl, null, roleListHandler, errorHandler);
                        // 10000 ms initial timeout, up to 3 retries, backoff multiplier 1.0;
                        // Volley grows the timeout by itself times the multiplier, so the attempts
                        // wait 10 s, 20 s, 40 s and 80 s.
                        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1.0f));
                        // The role-list request is queued in both branches below, so it runs
                        // alongside either the profile or the settings request; nothing here
                        // orders their responses.
                        AppController.getInstance().addToRequestQueue(jsonRequest);
                        // With a saved mobile number the user profile is fetched; without one, the
                        // settings are fetched instead.
                        if (oneSplashActivity.mobile != null) {
                            // Falls back to the text "Not set yet." when the app holds no player
                            // id; a stored value equal to that text yields the same text.
                            String playerId = AppController.getInstance().playerId != null && !AppController.getInstance().playerId.equals("Not set yet.")
                                    ? AppController.getInstance().playerId : "Not set yet.";
                            // Only the mobile number and player id are URL-encoded. The language
                            // goes into the path as it is, so it must already be safe for a URL
                            // path.
                            String userUrl = ApiUrls.userProfileUrl + language + "?user_username=" + Uri.encode(oneSplashActivity.mobile)
                                    + "&user_onesignal_player_id=" + Uri.encode(playerId) + "&api_key=" + "API_KEY_PLACEHOLDER";
                            // Same GET method and retry policy as the role list; UserProfileParser
                            // handles the response and SplashErrorDialogHandler any failure.
                            UserProfileParser userProfileParser = new UserProfileParser(oneSplashActivity);
                            SplashErrorDialogHandler splashErrorHandler = new SplashErrorDialogHandler(oneSplashActivity);
                            Request userRequest = new JsonArrayRequest(0, userUrl, null, userProfileParser, splashErrorHandler);
                            userRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1.0f));
                            AppController.getInstance().addToRequestQueue(userRequest);
                        } else {
                            // The language is a path segment here as well, so with language "en"
                            // the URL is the settings base, then "en", then the api_key query.
                            String settingsUrl = ApiUrls.settingsUrl + language + "?api_key=" + "API_KEY_PLACEHOLDER";
                            SettingsResponseListener settingsListener = new SettingsResponseListener(oneSplashActivity);
                            NetworkErrorDialogListener networkErrorListener = new NetworkErrorDialogListener(oneSplashActivity);
                            Request settingsRequest = new JsonArrayRequest(0, settingsUrl, null, settingsListener, networkErrorListener);
                            settingsRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1.0f));
                            AppController.getInstance().addToRequestQueue(settingsRequest);
                        }
                    } else if (i != -2 && i != -1) {
                        // One fragment is built for all three non-zero cases; only its texts and
                        // listeners differ.
                        final AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                        alertDialogFragment.layoutResId = R.layout.fragment_alertdialog;
                        FragmentManager fragmentManager = OneSplashActivity.this.getSupportFragmentManager();
                        // Non-cancelable, so the user must leave through a button, and every
                        // button finishes the activity.
                        alertDialogFragment.setCancelable(false);
                        int code = versionChecker.status;
                        // Status 2 gets the maintenance texts, 3 the update prompt with exit and
                        // update buttons, and any other value an OK dialog with the checker's own
                        // message.
                        if (code != 2) {
                            if (code != 3) {
                                alertDialogFragment.title = OneSplashActivity.this.getResources().getString(R.string.err_system_title);
                                // Unlike the other two cases, the message is taken from the
                                // checker's response instead of a string resource.
                                alertDialogFragment.message = versionChecker.message;
                                alertDialogFragment.negativeText = OneSplashActivity.this.getResources().getString(R.string.txt_ok);
                                alertDialogFragment.negativeListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialogFragment.dismiss();
                                        AppController.getInstance().initialized = true;
                                        OneSplashActivity.this.finish();
                                    }
                                };
                            } else {
                                alertDialogFragment.title = OneSplashActivity.this.getResources().getString(R.string.txt_check_update_title);
                                alertDialogFragment.message = OneSplashActivity.this.getResources().getString(R.string.txt_check_update_msg);
                                alertDialogFragment.negativeText = OneSplashActivity.this.getResources().getString(R.string.txt_exit);
                                alertDialogFragment.negativeListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialogFragment.dismiss();
                                        AppController.getInstance().initialized = true;
                                        OneSplashActivity.this.finish();
                                    }
                                };
                                alertDialogFragment.positiveButtonText = OneSplashActivity.this.getResources().getString(R.string.txt_get_update);
                                alertDialogFragment.positiveButtonListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The update link comes from a string resource and is
                                        // opened with ACTION_VIEW before this activity finishes,
                                        // so it opens in whichever app handles that link.
                                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(OneSplashActivity.this.getResources().getString(R.string.txt_update_url)));
                                        OneSplashActivity.this.startActivity(intent);
                                        alertDialogFragment.dismiss();
                                        AppController.getInstance().initialized = true;
                                        OneSplashActivity.this.finish();
                                    }
                                };
                            }
                        } else {
                            alertDialogFragment.title = OneSplashActivity.this.getResources().getString(R.string.txt_maintenance_title);
                            alertDialogFragment.message = OneSplashActivity.this.getResources().getString(R.string.err_system_exception_error);
                            alertDialogFragment.negativeText = OneSplashActivity.this.getResources().getString(R.string.txt_ok);
                            alertDialogFragment.negativeListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialogFragment.dismiss();
                                    AppController.getInstance().initialized = true;
                                    OneSplashActivity.this.finish();
                                }
                            };
                        }
                        // The check comes after the dialog is built, because the version result
                        // can arrive after the activity has finished or been destroyed.
                        if (!OneSplashActivity.this.isFinishing()) {
                            alertDialogFragment.show(fragmentManager, "alertdialog");
                        }
                    } else {
                        // The builder gets the txt_whoops and no-network strings and a false flag,
                        // then two listeners: the one given the try-again text relaunches the
                        // screen, the one given the cancel text only finishes it.
                        AlertDialog.Builder builder = new AlertDialog.Builder(OneSplashActivity.this);
                        builder.a.f = OneSplashActivity.this.getResources().getString(R.string.txt_whoops);
                        AlertController.AlertParams params = builder.a;
                        params.h = OneSplashActivity.this.getResources().getString(R.string.txt_no_network_connection_found);
                        params.m = false;
                        builder.c(OneSplashActivity.this.getResources().getString(R.string.txt_try_again), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                                AppController.getInstance().initialized = true;
                                // finish followed by startActivity with getIntent relaunches this
                                // splash screen, so the version check runs again from the start.
                                OneSplashActivity.this.finish();
                                OneSplashActivity oneSplashActivity = OneSplashActivity.this;
                                oneSplashActivity.startActivity(oneSplashActivity.getIntent());
                            }
                        });
                        builder.b(OneSplashActivity.this.getResources().getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Cancels the dialog and finishes without a relaunch, which ends
                                // the launch here.
                                dialogInterface.cancel();
                                AppController.getInstance().initialized = true;
                                OneSplashActivity.this.finish();
                            }
                        });
                        Dialog dialog = builder.a();
                        // The dialog is created first and shown only while the activity is neither
                        // finishing nor destroyed.
                        if (!OneSplashActivity.this.isFinishing()) {
                            dialog.show();
                        }
                    }
                }
            });
        } catch (WindowManager.BadTokenException | NullPointerException e) {
            // The restart alert is skipped when the activity is already finishing or destroyed.
            if (!isFinishing()) {
                Tools.showAlertDialog(this, getResources().getString(R.string.err_unknown_exception_error), true, getResources().getString(R.string.err_unknown_title), getResources().getString(R.string.err_reboot_button), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        OneSplashActivity.this.finish();
                        OneSplashActivity oneSplashActivity = OneSplashActivity.this;
                        oneSplashActivity.startActivity(oneSplashActivity.getIntent());
                    }
                });
            }
        }
    }
}
