/*
 * Hosts the app's screens. onCreate records itself in a static and copies the session values from
 * AppController into static fields that other screens read. It then sets up the footer and the
 * consent prompt, shows home, and follows a home-screen shortcut target when one is passed. Menu
 * items go through selectDrawerItem, which swaps a fragment into frmMain or starts another
 * activity. loadUserInfo refreshes the role, diamonds and coins statics through UserInfoListener.
 */
package net.obviren.gamestation.activities;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import app.ApiConstants;
import app.services.ConsentManager;
import app.ui.AboutFragment;
import app.ui.CategoryFragment;
import app.ui.HomeFragment;
import app.ui.ContentFragment;
import app.ui.HostFragment;
import app.ui.LanguageFragment;
import app.ui.ProfileFragment;
import app.ui.RankingFragment;
import app.ui.callbacks.ConfirmDialogListener;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The main shell: fragments in frmMain, the drawer menu (nav_*) and the footer.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Set in onCreate and never cleared here, so getInstance returns the most recently created
     * MainActivity, or null before the first one.
     */
    public static MainActivity instance;
    /**
     * Copied from AppController in onCreate, then read by other screens and placed into request
     * URLs and bodies.
     */
    public static String userId;
    /** The user's role id, or "Not Login". */
    public static String userName = "Not Login";
    /** The login status handed to the footer and the shop. */
    public static String loginStatus = "Not Login";
    /**
     * roleTitle starts as the app's language code, and diamonds and coins start from
     * AppController; UserInfoListener overwrites all three with server values.
     */
    public static String roleTitle, diamonds, coins;

    /**
     * These three are created once per activity and reused on each selection; the language, home,
     * bookmark and ranking entries get a new fragment every time.
     */
    public HostFragment profileFragment = new ProfileFragment();
    public CategoryFragment categoryFragment = new CategoryFragment();
    public AboutFragment aboutFragment = new AboutFragment();

    public interface UserInfoCallback {
        void onComplete();
    }

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first, so listeners started below can reach the activity through getInstance.
        instance = this;
        setContentView(R.layout.activity_main);
        AppController app = AppController.getInstance();
        userId = app.userId;
        // With a user id present the device id becomes the name; otherwise it is the placeholder.
        // loginStatus then copies it, so both read "Not Login" when signed out.
        userName = app.userId != null ? app.deviceId : "Not Login";
        loginStatus = userName;
        roleTitle = app.languageCode;
        diamonds = app.userDiamonds;
        coins = app.userCoins;
        // The footer gets loginStatus only after it has been set on the line above.
        app.setupFooterButtons(findViewById(R.id.mainLayout), loginStatus);
        new ConsentManager().requestConsent(this);
        // Home is shown first, so a shortcut target below can then navigate elsewhere.
        selectDrawerItem(R.id.nav_home);
        // Extra set by a home-screen shortcut; when it is absent the home screen stays.
        String target = getIntent().getStringExtra("LaunchActivityViaHomeScreen");
        if (target != null) {
            app.navigate(target);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_drawer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        selectDrawerItem(item.getItemId());
        return true;
    }

    /** Shows the screen of a drawer entry. */
    public void selectDrawerItem(int menuId) {
        // Unknown ids fall to default and do nothing, yet onOptionsItemSelected still reports
        // every item as handled.
        switch (menuId) {
            case R.id.nav_category:
                showFragment(categoryFragment);
                break;
            case R.id.nav_about_app:
                showFragment(aboutFragment);
                break;
            case R.id.nav_profile:
                showFragment(profileFragment);
                break;
            case R.id.nav_language:
                showFragment(new LanguageFragment());
                break;
            case R.id.nav_help:
                // Help and contact swap no fragment here; they hand a route string to
                // AppController.navigate.
                AppController.getInstance().navigate("R.id.nav_about_app.app_help");
                break;
            case R.id.nav_contact:
                AppController.getInstance().navigate("R.id.nav_about_app.app_email");
                break;
            case R.id.nav_share_app:
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, getString(R.string.txt_update_url));
                startActivity(Intent.createChooser(share, getString(R.string.nav_share_app)));
                break;
            case R.id.nav_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.nav_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.nav_logout:
                // Removes only the stored "mobile" entry, synchronously through commit, before the
                // session is reset.
                getSharedPreferences("USER_LOGIN", MODE_PRIVATE).edit().remove("mobile").commit();
                AppController.getInstance().resetSession();
                // The relaunched MainActivity's onCreate copies the reset session values back into
                // the statics.
                restartApp();
                break;
            case R.id.nav_home:
                showFragment(new HomeFragment());
                break;
            case R.id.nav_bookmark:
                showFragment(new ContentFragment());
                break;
            case R.id.nav_ranking:
                showFragment(new RankingFragment());
                break;
            case R.id.nav_shop:
                startActivity(new Intent(this, ShopActivity.class));
                break;
            default:
                break;
        }
    }

    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever frmMain held. Nothing is added to the back stack, so back does
        // not return to the previous screen.
        transaction.replace(R.id.frmMain, fragment, null);
        transaction.commit();
    }

    /**
     * Relaunches the app from its start screen, so that the login and the profile are read again.
     */
    public void restartApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // CLEAR_TOP removes any activities above the start screen if it is still in the task;
        // finish then closes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Reads the user's role, diamonds and coins into the statics, then calls listener (may be
     * null). On an error a dialog offers to try again.
     */
    public void loadUserInfo(Context context, UserInfoCallback listener) {
        AppController app = AppController.getInstance();
        // The id is concatenated as is; a null id becomes the text "null" in the query.
        String url = ApiConstants.userInfoUrl + "?user_id=" + userId + "&api_key=" + "YOUR_API_KEY";
        // One object fills both Volley listener slots below.
        UserInfoListener owner = new UserInfoListener(this, context, listener);
        // Method 0 is GET, with no request body.
        Request request = new JsonArrayRequest(0, url, null, owner, owner);
        // A 10-second timeout with up to 3 retries at backoff 1.0, so at most 4 attempts before
        // the error dialog.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1.0f));
        app.addToRequestQueue(request);
    }

    /**
     * Listener of the user-info request of MainActivity.loadUserInfo. It keeps the call's values so
     * that the retry button (ConfirmDialogListener) can repeat it.
     */
    public static class UserInfoListener implements Response.Listener, Response.ErrorListener {
        public final MainActivity activity;
        public final Context context;
        /**
         * May be null; onResponse checks it before calling.
         */
        public final MainActivity.UserInfoCallback listener;

        public UserInfoListener(MainActivity activity, Context context, MainActivity.UserInfoCallback listener) {
            this.activity = activity;
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onResponse(Object response) {
            try {
                // Only the first array element is read. An empty array throws JSONException, and a
                // missing key stops at that field, leaving any earlier statics already updated.
                JSONObject user = ((JSONArray) response).getJSONObject(0);
                // userName now holds the role id, replacing the device id or placeholder set in
                // onCreate.
                MainActivity.userName = user.getString("user_role_id");
                MainActivity.roleTitle = user.getString("user_role_title");
                MainActivity.diamonds = user.getString("user_diamond");
                MainActivity.coins = user.getString("user_coin");
            } catch (JSONException e) {
                Tools.logException(UserInfoListener.class.getName(), "onResponse", e.getMessage(), e);
            }
            // Runs even after a parse failure, so the callback may see the previous values.
            if (listener != null) {
                listener.onComplete();
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // The dialog is built on the context passed to loadUserInfo rather than on the
            // activity.
            Tools.showAlertDialog(context, Tools.getErrorMessage(error), true, context.getString(R.string.txt_whoops),
                    context.getString(R.string.txt_try_again), new ConfirmDialogListener(this));
        }
    }
}
