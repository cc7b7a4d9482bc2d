/*
 * Holds the app-wide state in one Application object: the signed-in user's profile strings,
 * server-supplied settings and URLs, a Volley request queue built on first use, and the
 * footer-button navigation. onCreate stores the object in the static instance, so activities and
 * click handlers reach it through getInstance(). It also creates the sound player those handlers
 * use. Footer clicks pass string targets such as "R.id.nav_shop" to navigateDelayed, which hands
 * them to navigate 100 ms later. navigate turns a target into a drawer selection on MainActivity
 * or a browser intent. A dotted sub-target also gets a second delayed call that opens a page
 * inside the category, about or profile fragment.
 */
package net.obviren.gamestation.utils;

import android.app.Application;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import androidx.appcompat.app.AppCompatActivity;

import app.content.adapter.CategoryAdapter;
import app.services.AnalyticsLogger;
import app.services.SoundEffects;
import app.ui.CategoryFragment;
import app.ui.HostFragment;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.activities.UploadProfilePhotoActivity;

public class AppController extends Application {
    // --- User session fields ---
    public String username;
    /**
     * User values are kept as raw strings, so diamonds, coins and rank are not parsed into numbers
     * here; resetSession sets each of them back to null.
     */
    public String userFirstName;
    public String userAvatar;
    public String userEmail;
    public String userDiamonds;
    public String userCoins, userRank, userReferral;
    /**
     * resetSession nulls these four together with the user fields, so they have to be set again
     * after a reset.
     */
    public String deviceId, languageCode, countryCode, fcmToken;
    public String selectedPage;
    public String specifiedCommercial;
    public String appDeveloper;
    /**
     * A LinkedHashMap, so iterating it returns entries in the order they were first inserted.
     */
    public Map<String, Integer> cacheMap = new LinkedHashMap<>();
    /**
     * getAnalyticsLogger returns this field as is, so callers get null until some code assigns it.
     */
    public AnalyticsLogger analyticsLogger = null;
    public String shopUrl, contactUrl, shareUrl, rankingUrl, helpUrl, aboutUrl, videoAdUnitId, privacyUrl;
    /**
     * Returns the object stored by onCreate, so it returns null before Application.onCreate has
     * run.
     */
    public synchronized static AppController getInstance(){
        return instance;
    }
    public static AppController instance;
    public static final String TAG = AppController.class.getSimpleName();
    /**
     * Created lazily by the first addToRequestQueue call, not in onCreate.
     */
    public RequestQueue requestQueue;
    /**
     * Every footer click handler calls playSound on this, and onCreate is where it is set.
     */
    public SoundEffects navigationHelper = null;
    public String userId;
    public String userLastName;
    /**
     * volatile makes a write on one thread visible to reads on other threads without a lock.
     */
    public volatile boolean initialized = false;
    public String language;
    /**
     * Placeholder kept until setPlayerId stores a real id; resetSession writes this same literal
     * back.
     */
    public String playerId = "Not set yet.";

    public void setSelectedPage(String selectedPage) {
        this.selectedPage = selectedPage;
    }

    public void setAppEmail(String appEmailCheck) {
        this.appEmail = appEmailCheck;
    }

    public void setAppTerms(String appTermsCheck) {
        this.appTerms = appTermsCheck;
    }

    public void setAppHelp(String appHelpCheck) {
        this.appHelp = appHelpCheck;
    }

    public void setAppUs(String appUsCheck) {
        this.appUs = appUsCheck;
    }

    public void setSpecifiedCommercial(String  specifiedCommercialCheck) {
        this.specifiedCommercial = specifiedCommercialCheck;
    }

    public void setAppDeveloper(String  appDeveloperCheck) {
        this.appDeveloper = appDeveloperCheck;
    }

    public void setAppMaintenance(String appMaintenanceCheck) {
        this.appMaintenance = appMaintenanceCheck;
    }

    public void setAppPrivacy(String appPrivacyCheck) {
        this.appPrivacy = appPrivacyCheck;
    }

    public void setAppName(String appNameCheck) {
        this.appName = appNameCheck;
    }

    public void setPaymentService(String  paymentServiceCheck) {
        this.paymentService = paymentServiceCheck;
    }
    /**
     * These app-level settings, like the URL fields, keep their values through resetSession.
     */
    public String  appName, appMaintenance, appEmail, appTerms, appHelp, appUs, appPrivacy, paymentService;

    /**
     * On the first call this builds the queue from a disk cache in a "volley" folder under the app
     * cache directory and an HttpURLConnection-based HurlStack network. start() launches the
     * queue's dispatcher threads; without it, added requests would wait in the queue and never be
     * sent. Later calls skip straight to add.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        if (requestQueue == null) {
            // Volley.newRequestQueue(context) builds the same queue
            requestQueue = new RequestQueue(new DiskBasedCache(new File(getApplicationContext().getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        requestQueue.add(req);
    }

    // Reset all session-related variables
    public void resetSession() {
        username = null;
        userFirstName = null;
        userAvatar = null;
        userEmail = null;
        userDiamonds = null;
        userCoins = null;
        userRank = null;
        userReferral = null;
        deviceId = null;
        languageCode = null;
        countryCode = null;
        fcmToken = null;
        selectedPage = null;
        userId = null;
        userLastName = null;
        // language is not nulled but set back to the device language from Tools, so getLanguage
        // still returns a usable value after a reset.
        language = Tools.getDeviceLanguage();
        playerId = "Not set yet.";
    }


    public AnalyticsLogger getAnalyticsLogger() {
        return analyticsLogger;
    }



    /**
     * Returns what setUserId stored, or null after resetSession.
     */
    public String getUserID() {
        return userId;
    }

    public String getLanguage() {
        return language;
    }



    /**
     * Wires up whichever of the five footer buttons exist in rootView and skips absent ids. Each
     * button is disabled at once and re-enabled after 1000 ms by setEnabledDelayed, so taps in the
     * first second after setup do nothing. Home and Category always navigate. Bookmark, Shop and
     * My Profile go to the login page when loginStatus equals "Not Login" exactly, and otherwise
     * to their own page. Each click plays the button sound, then posts its target through
     * navigateDelayed.
     */
    public void setupFooterButtons(View  rootView, String loginStatus) {
        if (rootView.findViewById(R.id.ftbtnHome) != null) {
            View btnHome = rootView.findViewById(R.id.ftbtnHome);
            btnHome.setEnabled(false);
            btnHome.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                   AppController.this.navigationHelper.playSound(SoundEffects.buttonSound);
                    // The target is a string, not the resource id; navigate strips the "R.id."
                    // prefix and maps "nav_home" back to R.id.nav_home.
                    navigateDelayed("R.id.nav_home");

                }
            });
            // The Handler inside setEnabledDelayed uses the calling thread's Looper, so this setup
            // must run on a thread that has one, such as the main thread.
            setEnabledDelayed(btnHome, true);
        }
        if (rootView.findViewById(R.id.ftbtnCategory) != null) {
            View btnCategory = rootView.findViewById(R.id.ftbtnCategory);
            btnCategory.setEnabled(false);
            btnCategory.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                   AppController.this.navigationHelper.playSound(SoundEffects.buttonSound);
                    navigateDelayed("R.id.nav_category");
                }
            });
            setEnabledDelayed(btnCategory, true);
        }
        if (rootView.findViewById(R.id.ftbtnBookmark) != null) {
            View btnBookmark = rootView.findViewById(R.id.ftbtnBookmark);
            btnBookmark.setEnabled(false);
            btnBookmark.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                   AppController.this.navigationHelper.playSound(SoundEffects.buttonSound);
                    // loginStatus is captured when setup runs, so a login that happens while this
                    // view stays on screen does not change where the button leads until setup runs
                    // again.
                    if(loginStatus.equals("Not Login")){
                        navigateDelayed("R.id.nav_login");
                    }else{
                        navigateDelayed("R.id.nav_bookmark");
                    }
                }
            });
            setEnabledDelayed(btnBookmark, true);
        }
        if (rootView.findViewById(R.id.ftbtnShop) != null) {
            View btnShop = rootView.findViewById(R.id.ftbtnShop);
            btnShop.setEnabled(false);
            btnShop.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                   AppController.this.navigationHelper.playSound(SoundEffects.buttonSound);
                    if(loginStatus.equals("Not Login")){
                        navigateDelayed("R.id.nav_login");
                    }else{
                        navigateDelayed("R.id.nav_shop");
                    }
                }
            });
            setEnabledDelayed(btnShop, true);
        }
        if (rootView.findViewById(R.id.ftbtnMyprofile) != null) {
            View btnMyprofile = rootView.findViewById(R.id.ftbtnMyprofile);
            btnMyprofile.setEnabled(false);
            btnMyprofile.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                   AppController.this.navigationHelper.playSound(SoundEffects.buttonSound);
                    if(loginStatus.equals("Not Login")){
                        navigateDelayed("R.id.nav_login");
                    }else{
                        navigateDelayed("R.id.nav_profile");
                    }
                }
            });
            setEnabledDelayed(btnMyprofile, true);
        }
    }

    // Same footer buttons, but the hosting activity is closed before navigating
    public void setupActivityFooterButtons(final AppCompatActivity activity, final String loginStatus) {
        // Unlike setupFooterButtons, this looks the buttons up in the whole activity layout, and
        // the handlers reach the controller through getInstance(). The same 1000 ms re-enable and
        // the same "Not Login" rule for Bookmark, Shop and My Profile apply here.
        if (activity.findViewById(R.id.ftbtnHome) != null) {
            View btnHome = activity.findViewById(R.id.ftbtnHome);
            btnHome.setEnabled(false);
            btnHome.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                   AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);
                    // finish() only requests that the activity close; the navigate call is posted
                    // to the thread's Looper, not to this activity, so it still runs 100 ms later
                    // on MainActivity.
                    activity.finish();
                    AppController.getInstance().navigateDelayed("R.id.nav_home");
                }
            });
            setEnabledDelayed(btnHome, true);
        }
        if (activity.findViewById(R.id.ftbtnCategory) != null) {
            View btnCategory = activity.findViewById(R.id.ftbtnCategory);
            btnCategory.setEnabled(false);
            btnCategory.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                   AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);
                    activity.finish();
                    AppController.getInstance().navigateDelayed("R.id.nav_category");
                }
            });
            setEnabledDelayed(btnCategory, true);
        }
        if (activity.findViewById(R.id.ftbtnBookmark) != null) {
            View btnBookmark = activity.findViewById(R.id.ftbtnBookmark);
            btnBookmark.setEnabled(false);
            btnBookmark.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                   AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);
                    activity.finish();
                    if(loginStatus.equals("Not Login")){
                        AppController.getInstance().navigateDelayed("R.id.nav_login");
                    }else{
                        AppController.getInstance().navigateDelayed("R.id.nav_bookmark");
                    }
                }
            });
            setEnabledDelayed(btnBookmark, true);
        }
        if (activity.findViewById(R.id.ftbtnShop) != null) {
            View btnShop = activity.findViewById(R.id.ftbtnShop);
            btnShop.setEnabled(false);
            btnShop.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                   AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);
                    activity.finish();
                    if(loginStatus.equals("Not Login")){
                        AppController.getInstance().navigateDelayed("R.id.nav_login");
                    }else{
                        AppController.getInstance().navigateDelayed("R.id.nav_shop");
                    }
                }
            });
            setEnabledDelayed(btnShop, true);
        }
        if (activity.findViewById(R.id.ftbtnMyprofile) != null) {
            View btnMyprofile = activity.findViewById(R.id.ftbtnMyprofile);
            btnMyprofile.setEnabled(false);
            btnMyprofile.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                   AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);
                    activity.finish();
                    if(loginStatus.equals("Not Login")){
                        AppController.getInstance().navigateDelayed("R.id.nav_login");
                    }else{
                        AppController.getInstance().navigateDelayed("R.id.nav_profile");
                    }
                }
            });
            setEnabledDelayed(btnMyprofile, true);
        }
    }
    public void navigate(String target) {

        if(target.length() > 5 && target.substring(0, 5).equals("R.id.")) {
            // Example: "R.id.nav_category.3." gives targetSource "nav_category.3.", which takes
            // the category branch below, selects the category drawer item and posts
            // navigateToCategory(3).
            String targetSource = target.substring(5);
            // Both stay -1 when no case matches, and -1 leads to no further action, so an unknown
            // name such as "nav_foo" is dropped without error.
            int navigationItemId = -1;
            int subLoopItem = -1;
            // The branches use contains, not startsWith, and are tested in this order, so a name
            // containing "nav_about_app." takes this branch before the others are tried. The
            // drawer item is selected before the sub-name is looked up, so it is selected even
            // when the sub-name matches no case.
            if(targetSource.contains("nav_about_app.")){
                MainActivity.getInstance().selectDrawerItem(R.id.nav_about_app);
                // Each index 0–9 is passed unchanged to adapter.handleMenuItem, so renumbering here
                // changes which page opens.
                switch(targetSource){
                    case "nav_about_app.app_name":
                        subLoopItem = 0;
                        break;
                    case "nav_about_app.app_version":
                        subLoopItem = 1;
                        break;
                    case "nav_about_app.app_help":
                        subLoopItem = 2;
                        break;
                    case "nav_about_app.app_terms":
                        subLoopItem = 3;
                        break;
                    case "nav_about_app.app_privacy_policy":
                        subLoopItem = 4;
                        break;
                    case "nav_about_app.payment_service":
                        subLoopItem = 5;
                        break;
                    case "nav_about_app.specified_commercial_transactions_low":
                        subLoopItem = 6;
                        break;
                    case "nav_about_app.app_developer":
                        subLoopItem = 7;
                        break;
                    case "nav_about_app.app_us":
                        subLoopItem = 8;
                        break;
                    case "nav_about_app.app_email":
                        subLoopItem = 9;
                        break;
                    default:
                        break;
                }
                // Each matched index goes straight to navigateToAboutApp; -1 matches no case here,
                // so only the drawer selection above takes effect.
                switch (subLoopItem) {
                    case 0:
                        navigateToAboutApp(0);
                        break;
                    case 1:
                        navigateToAboutApp(1);
                        break;
                    case 2:
                        navigateToAboutApp(2);
                        break;
                    case 3:
                        navigateToAboutApp(3);
                        break;
                    case 4:
                        navigateToAboutApp(4);
                        break;
                    case 5:
                        navigateToAboutApp(5);
                        break;
                    case 6:
                        navigateToAboutApp(6);
                        break;
                    case 7:
                        navigateToAboutApp(7);
                        break;
                    case 8:
                        navigateToAboutApp(8);
                        break;
                    case 9:
                        navigateToAboutApp(9);
                        break;
                }
            }else if(targetSource.contains("nav_category.")){
                MainActivity.getInstance().selectDrawerItem(R.id.nav_category);
                switch (targetSource) {
                    // Category names need the trailing dot, and only single digits 0 to 9 exist.
                    // "nav_category.3" or "nav_category.10." matches nothing and leaves only the
                    // drawer selection.
                    case "nav_category.0.":
                        subLoopItem = 0;
                        break;
                    case "nav_category.1.":
                        subLoopItem = 1;
                        break;
                    case "nav_category.2.":
                        subLoopItem = 2;
                        break;
                    case "nav_category.3.":
                        subLoopItem = 3;
                        break;
                    case "nav_category.4.":
                        subLoopItem = 4;
                        break;
                    case "nav_category.5.":
                        subLoopItem = 5;
                        break;
                    case "nav_category.6.":
                        subLoopItem = 6;
                        break;
                    case "nav_category.7.":
                        subLoopItem = 7;
                        break;
                    case "nav_category.8.":
                        subLoopItem = 8;
                        break;
                    case "nav_category.9.":
                        subLoopItem = 9;
                        break;
                }
                // The index passed on becomes the position later written to
                // CategoryAdapter.selectedPosition.
                switch (subLoopItem) {
                    case 0:
                        navigateToCategory(0);
                        break;
                    case 1:
                        navigateToCategory(1);
                        break;
                    case 2:
                        navigateToCategory(2);
                        break;
                    case 3:
                        navigateToCategory(3);
                        break;
                    case 4:
                        navigateToCategory(4);
                        break;
                    case 5:
                        navigateToCategory(5);
                        break;
                    case 6:
                        navigateToCategory(6);
                        break;
                    case 7:
                        navigateToCategory(7);
                        break;
                    case 8:
                        navigateToCategory(8);
                        break;
                    case 9:
                        navigateToCategory(9);
                        break;
                }
            }else if(targetSource.contains("nav_profile.")){
                // Unlike the other two dotted branches, this one selects no drawer item. It relies
                // on MainActivity's profileFragment being available when the delayed call runs.
                switch (targetSource) {
                    case "nav_profile.upload_profile_photo":
                        subLoopItem = 0;
                        break;
                    case "nav_profile.item_box":
                        subLoopItem = 1;
                        break;
                    case "nav_profile.update_profile":
                        subLoopItem = 2;
                        break;
                    // The switch compares the whole string, so "nav_profile.update_profile.rename"
                    // gets its own index 3 instead of matching index 2.
                    case "nav_profile.update_profile.rename":
                        subLoopItem = 3;
                        break;
                }
                switch (subLoopItem) {
                    case 0:
                        navigateToProfileFragment(0);
                        break;
                    case 1:
                        navigateToProfileFragment(1);
                        break;
                    case 2:
                        navigateToProfileFragment(2);
                        break;
                    case 3:
                        navigateToProfileFragment(3);
                        break;
                }
            }else {

                // Undotted names map one to one onto drawer item ids; "nav_about_app" without a
                // trailing dot lands here and not in the about branch.
                switch (targetSource) {
                    case "nav_home":
                        navigationItemId = R.id.nav_home;
                        break;
                    case "nav_category":
                        navigationItemId = R.id.nav_category;
                        break;
                    case "nav_bookmark":
                        navigationItemId = R.id.nav_bookmark;
                        break;
                    case "nav_contact":
                        navigationItemId = R.id.nav_contact;
                        break;
                    case "nav_help":
                        navigationItemId = R.id.nav_help;
                        break;
                    case "nav_about_app":
                        navigationItemId = R.id.nav_about_app;
                        break;
                    case "nav_share_app":
                        navigationItemId = R.id.nav_share_app;
                        break;
                    case "nav_login":
                        navigationItemId = R.id.nav_login;
                        break;
                    case "nav_register":
                        navigationItemId = R.id.nav_register;
                        break;
                    case "nav_profile":
                        navigationItemId = R.id.nav_profile;
                        break;
                    case "nav_logout":
                        navigationItemId = R.id.nav_logout;
                        break;
                    case "nav_ranking":
                        navigationItemId = R.id.nav_ranking;
                        break;
                    case "nav_shop":
                        navigationItemId = R.id.nav_shop;
                        break;
                    case "nav_language":
                        navigationItemId = R.id.nav_language;
                        break;
                    default:
                        break;
                }
                if (navigationItemId != -1) {
                    MainActivity.getInstance().selectDrawerItem(navigationItemId);
                }
            }
        } else if (target.contains("http://")||target.contains("https://")) {
            // The URL test is a substring match, and the whole target string is what gets passed
            // to Uri.parse.
            try{
                // MainActivity is the starting context. ActivityNotFoundException is raised when
                // no installed app can handle the URL.
                MainActivity.getInstance().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
            }catch(ParseException | ActivityNotFoundException ex){
                // Inside this catch block, this local class shadows the top-level
                // ErrorLocationFallback. getEnclosingMethod() on it returns the method navigate,
                // whose name is logged as the error location along with the ErrorLocationUrlIntent
                // class name.
                class ErrorLocationFallback {}
                Tools.logError(ErrorLocationUrlIntent.class.getName(), ErrorLocationFallback.class.getEnclosingMethod().getName(), ex.getMessage(), java.util.Arrays.toString(ex.getStackTrace()));
            }
        }
    }
    /**
     * Posts one of four actions on MainActivity's profileFragment, 100 ms later. 0 starts
     * UploadProfilePhotoActivity, 1 and 2 call showItemBox and showUpdateProfile, and 3 opens
     * updateProfileFragment in rename mode. Other values do nothing. profileFragment is read when
     * the post runs, not when it is scheduled.
     */
    public final void navigateToProfileFragment(final int itemid) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HostFragment profileFragment = MainActivity.getInstance().profileFragment;
                switch (itemid) {
                    case 0:
                        // profileFragment.getActivity() is the intent's context, so the fragment
                        // must be attached when this runs.
                        profileFragment.startActivity(new Intent(profileFragment.getActivity(), UploadProfilePhotoActivity.class));
                        break;
                    case 1:
                        profileFragment.showItemBox();
                        break;
                    case 2:
                        profileFragment.showUpdateProfile();
                        break;
                    case 3:
                        // The bundle gives updateProfileFragment the content key "UpdateProfile",
                        // its title and IsRename=true, and it is attached with setArguments before
                        // the transaction is committed.
                        Bundle bundle = TransactionHelper.bundleOf("showWhichContent", "UpdateProfile");
                        bundle.putString("showTitle", profileFragment.getString(R.string.nav_update_my_profile));
                        bundle.putBoolean("IsRename", true);
                        profileFragment.updateProfileFragment.setArguments(bundle);
                        FragmentManager fragmentManager = profileFragment.getFragmentManager();
                        FragmentTransaction transaction = TransactionHelper.beginAnimatedTransaction(fragmentManager, R.anim.enter, R.anim.exit);
                        // Replaces whatever frmMain holds and records the step on the back stack
                        // under the same tag, so Back returns to the previous content.
                        transaction.replace(R.id.frmMain, profileFragment.updateProfileFragment, "UPDATE_PROFILE_FRAGMENT_TAG");
                        transaction.addToBackStack("UPDATE_PROFILE_FRAGMENT_TAG");
                        transaction.commit();
                        break;
                }
            }
        }, 100);  // 0.1초 후에 실행
    }
    /**
     * openSelectedCategory takes no argument. The chosen index reaches it through the static
     * CategoryAdapter.selectedPosition, which must therefore be set first. The 100 ms delay puts
     * this after the drawer selection that navigate has just made.
     */
    public final void navigateToCategory(final int subLoopItem) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CategoryFragment categoryFragment = MainActivity.getInstance().categoryFragment;
                // selectedPosition is static, so the value stays in CategoryAdapter after this
                // call and is the same for every adapter instance.
                CategoryAdapter.selectedPosition = subLoopItem;
                categoryFragment.openSelectedCategory();
            }
        }, 100);  // 0.1초 후에 실행
    }
    /**
     * MainActivity's aboutFragment and its adapter must exist when the post fires, 100 ms
     * later.
     */
    public final void navigateToAboutApp(final int subLoopItem) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // aboutFragment and its adapter are looked up only when the post runs, not when
                // navigateToAboutApp is called.
                MainActivity.getInstance().aboutFragment.adapter.handleMenuItem(subLoopItem);
            }
        }, 100);  // 0.1초 후에 실행
    }
    /**
     * Defers navigate by 100 ms on the calling thread's Looper; the no-argument Handler
     * constructor throws if that thread has none. Despite the parameter name, any target string
     * navigate accepts can be passed.
     */
    public void navigateDelayed(final String nav_home) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigate(nav_home);
            }
        }, 100);  // 0.1초 후에 실행
    }

    /**
     * Each call makes its own Handler and posts one change after 1000 ms. Nothing cancels the
     * post, so it still runs if the view has left the screen, and it changes only that view's
     * enabled flag.
     */
    public final void setEnabledDelayed(final View view, final boolean enabled) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(enabled);
            }
        }, 1000);  // 1초 후에 실행
    }
    public void setFcmToken(String token) {

        this.fcmToken = token;
    }

    public void setUserBio(String userBioCheck) {

        this.userBio = userBioCheck;
    }

    public void setLanguageTag(String languageTagCheck) {

        this.languageTag = languageTagCheck;
    }

    public void setPlayerId(String playerIdCheck) {

        this.playerId = playerIdCheck;
    }

    public void setUserRank(String userRankCheck) {

        this.userRank = userRankCheck;
    }
    /**
     * userBio, languageTag and appVersion are set only through their setters and are left alone by
     * resetSession.
     */
    public String userBio, languageTag;
    public String appVersion;
    public void setUserId(String userIdCheck) {

        this.userId = userIdCheck;
    }
    public void setUsername(String usernameCheck) {

        this.username = usernameCheck;
    }
    public void setUserFirstName(String userFirstNameCheck) {

        this.userFirstName = userFirstNameCheck;
    }
    public void setUserLastName(String userLastNameCheck) {

        this.userLastName = userLastNameCheck;
    }
    public void setUserEmail(String userEmailCheck) {

        this.userEmail = userEmailCheck;
    }
    public void setUserDiamonds(String userDiamondsCheck) {

        this.userDiamonds = userDiamondsCheck;
    }
    public void setUserCoins(String userCoinsCheck) {

        this.userCoins = userCoinsCheck;
    }
    public void setUserReferral(String userReferralCheck) {

        this.userReferral = userReferralCheck;
    }
    /**
     * Unlike the other user setters, the value stored here is replaced by the device language, not
     * by null, when resetSession runs.
     */
    public void setLanguage(String languageCheck) {

        this.language = languageCheck;
    }
    public void setDeviceId(String deviceIdCheck) {

        this.deviceId = deviceIdCheck;
    }
    public void setLanguageCode(String languageCodeCheck) {

        this.languageCode = languageCodeCheck;
    }
    public void setUserAvatar(String userAvatarCheck) {

        this.userAvatar = userAvatarCheck;
    }
    public void setCountryCode(String countryCodeCheck) {

        this.countryCode = countryCodeCheck;
    }
    public void setAppVersion(String appVersionCheck) {

        this.appVersion = appVersionCheck;
    }
        /**
         * Runs before any activity, setting instance and navigationHelper. getInstance() and every
         * footer click handler depend on both. analyticsLogger is not created here.
         */
        @Override
        public void onCreate() {
            super.onCreate();
            // instance is assigned before Tools.init and the SoundEffects constructor run, so code
            // they call can already use getInstance().
            instance = this;
            Tools.init(this);
            // Built from the application context, so the sound player is not tied to any one
            // activity.
            navigationHelper = new SoundEffects(getApplicationContext());
        }

    public void setAboutUrl(String aboutUrlCheck) {

        this.aboutUrl = aboutUrlCheck;
    }


    public void setRankingUrl(String rankingUrlCheck) {

            this.rankingUrl = rankingUrlCheck;
     }

    public void setShopUrl(String shopUrlCheck) {

        this.shopUrl = shopUrlCheck;
    }
    public void setContactUrl(String contactUrlCheck) {

        this.contactUrl = contactUrlCheck;
    }
    public void setShareUrl(String shareUrlCheck) {

        this.shareUrl = shareUrlCheck;
    }

    public void setHelpUrl(String helpUrlCheck) {

        this.helpUrl = helpUrlCheck;
    }

    public void setPrivacyUrl(String privacyUrlCheck) {

        this.privacyUrl = privacyUrlCheck;
    }

    public void setVideoAdUnitId(String videoAdUnitIdCheck) {

        this.videoAdUnitId = videoAdUnitIdCheck;
    }

    // The following setters do not store their value, but the rewarded-ad diamonds (setCopyright) and
    // expiration (setLicenseText).
    public void setUserPassword(String userPasswordCheck) {
    }
    public void setUserCredit(String userCreditCheck) {
    }
    public void setUserLanguage(String userLanguageCheck) {
    }
    public void setUserCurrency(String userCurrencyCheck) {
    }
    public void setDeviceName(String deviceNameCheck) {
    }
    public void setDeviceLanguage(String deviceLanguageCheck) {
    }
    public void setReferralFriend(String referralFriendCheck) {
    }
    /**
     * Stored as given by setCopyright and setLicenseText, and not cleared by resetSession.
     */
    public String copyright, licenseText;
    public void setCopyright(String copyrightCheck) {
        this.copyright = copyrightCheck;
    }


    public void setSupportPhone(String supportPhoneCheck) {
    }


    public void setDisplayName(String displayNameCheck) {
    }


    public void setCategoryTitle(String categoryTitleCheck) {
    }


    public void setBannerUrl(String imageUrlCheck) {
    }


    public void setIconUrl(String backgroundIconUrlCheck) {
    }


    public void setDescription(String descriptionCheck) {
    }




    public void setSubtitle(String subtitleTextCheck) {
    }

    public void setFooterText(String footerTextCheck) {
    }

    public void setHeaderText(String headerTextCheck) {
    }

    public void setTagline(String taglineCheck) {
    }


    public void setLabel(String labelCheck) {
    }
    public void setNote(String noteCheck) {
    }


    public void setSearchQuery(String searchQueryCheck) {
    }

    public void setStatusMessage(String statusMessageCheck) {
    }

    /**
     * setHint, setHeading, setBody and setSignature reuse other setters' parameter names; the
     * names have no effect because the bodies are empty.
     */
    public void setFooterNote(String footerNoteKey) {
    }
    public void setTooltip(String tooltipTextKey) {
    }

    public void setHint(String tooltipTextKey) {
    }
    public void setPlaceholder(String placeholderTextKey) {
    }
    /**
     * One of only two setters in this group with a body; it writes the argument into licenseText
     * unchanged.
     */
    public void setLicenseText(String licenseTextKey) {
        this.licenseText = licenseTextKey;
    }
    public void setSummary(String summaryTextKey) {
    }
    public void setCaption(String messageTextKey) {
    }
    public void setWarning(String warningTextKey) {
    }
    public void setHeading(String placeholderTextKey) {
    }
    public void setBody(String placeholderTextKey) {
    }
    public void setSignature(String placeholderTextKey) {
    }


    public void setReleaseNotes(String releaseNotesTextKey) {
    }
}
