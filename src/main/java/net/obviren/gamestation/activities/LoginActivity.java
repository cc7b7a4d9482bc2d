/*
 * Login screen. Several sources all end in loginUser: credentials typed by the user, the account
 * saved in user.bin, a social provider's result, or a four-string array passed in by the
 * registration screen. loginUser first runs a version check and only in its callback validates the
 * fields and queues a Volley POST to the login URL. Social sign-in goes through the AuthProvider
 * held in authHelper. onActivityResult forwards results to it, and its callback reaches
 * handleAuthResult through the static weak instance, which onCreate sets first. The progress wheel
 * and setControlsEnabled mark a sign-in in progress.
 */
package net.obviren.gamestation.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.gamestation.core.ApiUrls;
import app.auth.provider.AuthProvider;
import app.auth.provider.FacebookProvider;
import app.auth.provider.GoogleProvider;
import app.auth.provider.TwitterProvider;
import app.services.SoundEffects;
import app.services.VersionChecker;
import app.ui.callbacks.LoginErrorHandler;
import app.ui.callbacks.LoginRequest;
import app.ui.callbacks.LoginResponseHandler;

import java.lang.ref.WeakReference;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

public class LoginActivity extends AppCompatActivity
{
	/**
	 * Set in onCreate, and each new activity replaces it. Before that, getInstance() dereferences
	 * null; once the activity is collected, get() returns null.
	 */
	public static WeakReference<LoginActivity> instance;
	public RelativeLayout loginLayout;
	public ProgressWheel progressWheel;
	public Button loginButton;
    public TextInputEditText mobileInput;
    public TextInputEditText passwordInput;
    public TextView forgotPassword;
	/**
	 * Holds the provider of the most recent social sign-in click. Each click replaces it, and
	 * onActivityResult forwards to whichever one is current.
	 */
	public AuthProvider authHelper = null;

    public static LoginActivity getInstance()
	{
        return instance.get();
    }

	/**
	 * Toggles eleven input, link and sign-in views by id. Provider sign-ins turn them off, and
	 * handleAuthResult turns them back on.
	 */
	public final void setControlsEnabled(boolean enabled)
	{
		findViewById(R.id.et_login_mobile).setEnabled(enabled);
		findViewById(R.id.et_login_password).setEnabled(enabled);
		findViewById(R.id.btn_login).setEnabled(enabled);
		findViewById(R.id.tv_login_forgot_password).setEnabled(enabled);
		findViewById(R.id.txt_login_register).setEnabled(enabled);
		findViewById(R.id.btn_sign_in_google).setEnabled(enabled);
		findViewById(R.id.btn_sign_in_facebook).setEnabled(enabled);
		findViewById(R.id.btn_perform_autologin).setEnabled(enabled);
		findViewById(R.id.btn_perform_google).setEnabled(enabled);
		findViewById(R.id.btn_perform_twitter).setEnabled(enabled);
		findViewById(R.id.btn_perform_facebook).setEnabled(enabled);
	}

    /**
     * Only mobile and password are checked; type and token go straight into the request. Typed
     * credentials send empty strings for both, while provider and registration logins pass a
     * provider name and id. Validation and the request happen only inside the version-check
     * callback.
     */
    public void loginUser(final String mobile, final String password, final String type, final String token)
    {
		// Check app version
		new VersionChecker().checkVersion(AppController.getInstance().language, AppController.getInstance().username, new VersionChecker.VersionCheckCallback()
		{
			@Override
			public void onVersionChecked(VersionChecker version)
			{
				// When an update is required the login stops here, and a message is shown only if
				// the checker supplied non-empty text.
				if (version.needsUpdate())
				{
					if (version.message.length() > 0)
						Tools.showSnackbar(loginLayout, version.message);
				}
				else
				{
					// Start login check
					LoginActivity activity = LoginActivity.this;

					if (mobile.equals("")) {
						Snackbar.make(loginLayout, R.string.txt_empty_mobile, Snackbar.LENGTH_LONG).show();
						return;
					}

					// Rejects a mobile whose display width, as Tools.getDisplayWidth measures it,
					// is above 24.
					if (mobile.length() < 1 || 24 < Tools.getDisplayWidth(mobile)) {
						Snackbar.make(loginLayout, R.string.txt_mobile_length_error, Snackbar.LENGTH_LONG).show();
						return;
					}

					if (password.equals("")) {
						Snackbar.make(loginLayout, R.string.txt_empty_password, Snackbar.LENGTH_LONG).show();
						return;
					}

					// Length must be 8 to 20 inclusive: 7 characters is rejected, 8 and 20 pass,
					// and 21 is rejected.
					if (password.length() < 8 || 20 < password.length()) {
						Snackbar.make(loginLayout, R.string.txt_password_length_error, Snackbar.LENGTH_LONG).show();
						return;
					}

					// Marks the request as pending; nothing in loginUser turns the button back on.
					activity.loginButton.setEnabled(false);
					activity.loginButton.setText(R.string.txt_please_wait);
					activity.progressWheel.setVisibility(View.VISIBLE);

					// Both handlers receive this activity, and the response handler also gets the
					// mobile. The retry policy set below gives a first timeout of 30000 ms, 2
					// retries and a backoff multiplier of 1. Volley grows the timeout by itself
					// times the multiplier, so the attempts wait 30 s, 60 s, then 120 s, at most
					// three in total.
					LoginRequest loginRequest = new LoginRequest(activity, Request.Method.POST,
							TransactionHelper.joinParts(new StringBuilder(), ApiUrls.LOGIN_URL, "?api_key=", "YOUR_API_KEY"),
							new LoginResponseHandler(activity, mobile),
							new LoginErrorHandler(activity),
							mobile, password, type, token);
					// Add a request to your RequestQueue.
					loginRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 2, 1f));
					AppController.getInstance().addToRequestQueue(loginRequest);
				}
			}
		});
	}

	@Override
	public void attachBaseContext(Context newBase)
	{
		super.attachBaseContext(e.a.a.a.g_2.a(newBase));
	}

	/**
	 * Provider callbacks pass the provider itself, or null on failure. A provider with a non-empty
	 * user id fills the form with its display name and id prefix, then logs in with its provider
	 * name as type and user id as token. An empty user id does nothing beyond the cleanup below.
	 */
	public void handleAuthResult(AuthProvider auth)
	{
		if (auth == null)
		{
			Snackbar.make(loginLayout, R.string.txt_auth_login_failed, Snackbar.LENGTH_LONG).show();
		}
		else if (auth.getUserId().length() > 0)
		{
			// confirm received...
			((TextInputEditText) findViewById(R.id.et_login_mobile)).setText(auth.getDisplayName());
			((TextInputEditText) findViewById(R.id.et_login_password)).setText(auth.getIdPrefix());

			// Login test
			loginUser(auth.getDisplayName(), auth.getIdPrefix(), auth.getProvider(), auth.getUserId());
		}

		// Runs on every path, including right after loginUser has been called, so the controls
		// come back and the wheel hides here.
		setControlsEnabled(true);
		progressWheel.setVisibility(View.GONE);
	}

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
        super.onActivityResult(requestCode, resultCode, data);

        try
		{
			// Custom authentication activity
			if (authHelper != null)
			{
				// Forwarded without filtering on requestCode; with no provider started, the result
				// is dropped.
				authHelper.onActivityResult(requestCode, resultCode, data);
			}
		}
		catch (NullPointerException npex)
		{
			// A NullPointerException here offers a dialog whose button closes this screen and asks
			// MainActivity to restart the app.
			Tools.showAlertDialog(LoginActivity.this,
					getResources().getString(R.string.err_unknown_exception_error), true,
					getResources().getString(R.string.err_unknown_title),
					getResources().getString(R.string.err_reboot_button),
					new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
							finish();
							MainActivity.getInstance().restartApp();
						}
					});
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_login);

			// Stored before any handler is attached, so provider callbacks can reach this activity
			// through getInstance().
			instance = new WeakReference<>(this);
			// getSupportActionBar() returns null when the theme has no action bar, and the
			// resulting NullPointerException falls into the catch at the end.
			getSupportActionBar().hide();

			// Custom event handlers
			loginLayout = (RelativeLayout) findViewById(R.id.relativeLayoutLogin);
			progressWheel = (ProgressWheel) findViewById(R.id.login_progress_wheel);

			findViewById(R.id.txt_login_register).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					// Play a sound...
					AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);

					Intent a = new Intent(LoginActivity.this, RegisterActivity.class);
					startActivity(a);
					// finish() removes the login screen, so going back from registration does not
					// return here.
					finish();
				}
			});

			forgotPassword = (TextView) findViewById(R.id.tv_login_forgot_password);
			forgotPassword.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					// Play a sound...
					AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);

					Intent b = new Intent(getApplication(), ForgotActivity.class);
					startActivity(b);
					// As with registration, the login screen is finished once the reminder screen
					// starts.
					finish();
				}
			});

			mobileInput = (TextInputEditText) findViewById(R.id.et_login_mobile);
			passwordInput = (TextInputEditText) findViewById(R.id.et_login_password);
			passwordInput.setOnEditorActionListener(new TextInputEditText.OnEditorActionListener()
			{
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
				{
					// Play a sound...
					AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);

					// The sound plays for any editor action, but only Done starts a login.
					// Returning true consumes it; false leaves other actions to default handling.
					if (actionId == EditorInfo.IME_ACTION_DONE)
					{
						InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(loginLayout.getWindowToken(), 0);

						loginUser(mobileInput.getText().toString(), passwordInput.getText().toString(), "", "");
						return true;
					}

					return false;
				}
			});

			loginButton = (Button) findViewById(R.id.btn_login);
			loginButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Play a sound...
					AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);

					InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(loginLayout.getWindowToken(), 0);

					// Typed credentials always go out with an empty type and token.
					loginUser(mobileInput.getText().toString(), passwordInput.getText().toString(), "", "");
				}
			});

			findViewById(R.id.btn_sign_in_google).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Play a sound...
					AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);

					// The wheel and disabled controls stay until handleAuthResult runs, either
					// from the provider callback or from the catch below.
					progressWheel.setVisibility(View.VISIBLE);
					setControlsEnabled(false);

					authHelper = new GoogleProvider();

					try
					{
						// The callback goes through getInstance() rather than this reference, so
						// it reaches whichever LoginActivity is current when the result arrives.
						authHelper.startLogin(LoginActivity.getInstance(), v, new AuthProvider.AuthCallback()
						{
							@Override
							public void onResult(AuthProvider auth)
							{
								LoginActivity.getInstance().handleAuthResult(auth);
							}
						});
					}
					catch (Exception exm)
					{
						// Frame 1 of the stack trace is this onClick, since frame 0 is
						// getStackTrace itself; that gives the class and method names for the log.
						// handleAuthResult(null) then shows the failure and restores the controls.
						Tools.logException(Thread.currentThread().getStackTrace()[1].getClassName(), Thread.currentThread().getStackTrace()[1].getMethodName(), exm.getMessage(), exm);
						handleAuthResult(null);
					}
				}
			});

			findViewById(R.id.btn_sign_in_facebook).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Play a sound...
					AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);

					progressWheel.setVisibility(View.VISIBLE);
					setControlsEnabled(false);

					authHelper = new FacebookProvider();

					try
					{
						authHelper.startLogin(LoginActivity.getInstance(), v, new AuthProvider.AuthCallback()
						{
							@Override
							public void onResult(AuthProvider auth)
							{
								LoginActivity.getInstance().handleAuthResult(auth);
							}
						});
					}
					catch (Exception exm)
					{
						Tools.logException(Thread.currentThread().getStackTrace()[1].getClassName(), Thread.currentThread().getStackTrace()[1].getMethodName(), exm.getMessage(), exm);
						handleAuthResult(null);
					}
				}
			});

			findViewById(R.id.btn_sign_in_twitter).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Play a sound...
					AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);

					// Unlike the Google and Facebook buttons, only the wheel is shown here; the
					// controls stay enabled.
					progressWheel.setVisibility(View.VISIBLE);

					authHelper = new TwitterProvider();

					try
					{
						authHelper.startLogin(LoginActivity.getInstance(), v, new AuthProvider.AuthCallback()
						{
							@Override
							public void onResult(AuthProvider auth)
							{
								LoginActivity.getInstance().handleAuthResult(auth);
							}
						});
					}
					catch (Exception exm)
					{
						Tools.logException(Thread.currentThread().getStackTrace()[1].getClassName(), Thread.currentThread().getStackTrace()[1].getMethodName(), exm.getMessage(), exm);
						handleAuthResult(null);
					}
				}
			});

			findViewById(R.id.btn_perform_autologin).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Reuses the account saved in user.bin: field 2 becomes the mobile and field 4
					// the password, so the line needs at least five tab-separated fields.
					String userdata = Tools.readFile("user.bin", true);

					if (userdata.length() > 0 && userdata.split("\t").length > 0) {
						String[] user = userdata.split("\t");

						mobileInput.setText(user[2]);
						passwordInput.setText(user[4]);
						// performClick runs the login button's handler, so the sound, keyboard
						// hiding and loginUser call happen there.
						loginButton.performClick();
					}
					else
					{
						Snackbar.make(loginLayout, R.string.txt_wrong_input_the_information, Snackbar.LENGTH_LONG).show();
					}
				}
			});

			findViewById(R.id.btn_perform_google).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Play a sound...
					AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);

					progressWheel.setVisibility(View.VISIBLE);
					setControlsEnabled(false);

					// Same flow as the Google sign-in button, with its own copy of the callback
					// and error handling.
					authHelper = new GoogleProvider();

					try
					{
						authHelper.startLogin(LoginActivity.getInstance(), v, new AuthProvider.AuthCallback()
						{
							@Override
							public void onResult(AuthProvider auth)
							{
								LoginActivity.getInstance().handleAuthResult(auth);
							}
						});
					}
					catch (Exception exm)
					{
						Tools.logException(Thread.currentThread().getStackTrace()[1].getClassName(), Thread.currentThread().getStackTrace()[1].getMethodName(), exm.getMessage(), exm);
						handleAuthResult(null);
					}
				}
			});

			findViewById(R.id.btn_perform_facebook).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Delegates to the Facebook sign-in button so both share one handler.
					findViewById(R.id.btn_sign_in_facebook).performClick();
				}
			});

			findViewById(R.id.btn_perform_twitter).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Delegates to the Twitter sign-in button, which shows the wheel without
					// disabling controls.
					findViewById(R.id.btn_sign_in_twitter).performClick();
				}
			});

			// check if value is null for avoiding the null pointer.
			Intent g = getIntent();

			if (g != null) {
				// Registration passes four strings in loginUser order: mobile, password, type,
				// token. Arrays of any other length are ignored.
				String[] data = g.getStringArrayExtra("RegisterActivity");

				if (data != null && data.length == 4) {
					// Auto fill-up form
					if (data[2].length() == 0 && data[3].length() == 0) {
						mobileInput.setText(data[0]);
						passwordInput.setText(data[1]);
					}

					// Perform login
					loginUser(data[0], data[1], data[2], data[3]);
				}
			}
		} catch (NullPointerException npex)
		{
			// Only NullPointerExceptions thrown while setting up the screen reach here; handler
			// code runs later, outside this try.
			Tools.showAlertDialog(LoginActivity.this,
					getResources().getString(R.string.err_unknown_exception_error), true,
					getResources().getString(R.string.err_unknown_title),
					getResources().getString(R.string.err_reboot_button),
					new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
							finish();
							MainActivity.getInstance().restartApp();
						}
					});
		}
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu)
	{
        getMenuInflater().inflate(R.menu.common, menu);
        return true;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_back)
		{
			// The common menu's back action closes this screen; other items fall through to the
			// default handling.
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
