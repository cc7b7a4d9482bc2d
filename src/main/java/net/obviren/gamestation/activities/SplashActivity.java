/*
 * Runs a paged onboarding slider with dot indicators and then hands control to OneSplashActivity.
 * onCreate first reads the IsFirstTimeLaunch preference and starts OneSplashActivity when that
 * flag is already false. It then binds the views, attaches an adapter that inflates one page per
 * entry of layouts, and registers a listener that redraws the dots and relabels the next button on
 * each page change. The skip, next and register buttons leave through launchHomeScreen, which
 * clears the flag and passes a navigation string. A NullPointerException during setup shows an
 * error dialog whose button finishes and restarts the app through MainActivity.
 */
package net.obviren.gamestation.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.services.PreferenceStore;

import e.a.a.a.g_2;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.Tools;

public class SplashActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public LinearLayout dotsContainer;
    public TextView[] dots;
    /**
     * Page resources; its length sets both the adapter's page count and the number of dots, so
     * pages and dots stay in step.
     */
    public int[] layouts;
    public Button nextButton, skipButton, registerButton;
    public PreferenceStore prefManager;

    @Override
    public void attachBaseContext(Context base) {
        // The context handed to the superclass is the result of g_2.a on base, not base itself.
        super.attachBaseContext(g_2.a(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            prefManager = new PreferenceStore(this);

            // Checking for first time launch - before calling setContentView()
            if (!prefManager.preferences.getBoolean("IsFirstTimeLaunch", true)) {
                prefManager.editor.putBoolean("IsFirstTimeLaunch", false);
                prefManager.editor.commit();
                startActivity(new Intent(this, OneSplashActivity.class));
                finish();
                finish();
            }

            // Making notification bar transparent
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            setContentView(R.layout.activity_splash);
            Log.d("Log", "Working in Normal Mode, RTL Mode is Disabled");
            viewPager = (ViewPager) findViewById(R.id.view_pager);
            dotsContainer = (LinearLayout) findViewById(R.id.linear_layout);
            nextButton = (Button) findViewById(R.id.next);
            skipButton = (Button) findViewById(R.id.skip);
            registerButton = (Button) findViewById(R.id.btn_register);

            // layouts of all sliders
            layouts = new int[]{
                    R.layout.screen_1,
                    R.layout.screen_2,
                    R.layout.screen_3,
                    R.layout.screen_4
            };

            // Must run after layouts and dotsContainer are assigned, since drawDots reads both;
            // the page listener is not called for the initial page, so this draws page 0.
            drawDots(0);

            // making notification bar transparent
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

            OnboardingPagerAdapter adapter = new OnboardingPagerAdapter();
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(pageChangeListener);

            // next and skip button click event
            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The destination is the literal string "R.id.nav_login", not the resource
                    // integer; OneSplashActivity receives it as the LaunchActivityViaHomeScreen
                    // extra.
                    launchHomeScreen("R.id.nav_login");
                }
            });

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With four layouts, pressing next on page 2 gives 3 and advances; on page 3
                    // it gives 4, which fails the check and opens registration.
                    int current = viewPager.getCurrentItem() + 1;
                    if (current < layouts.length) {
                        // move to next screen
                        viewPager.setCurrentItem(current);
                    } else {
                        launchHomeScreen("R.id.nav_register");
                    }
                }
            });

            registerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchHomeScreen("R.id.nav_register");
                }
            });
        } catch (NullPointerException e) {
            // Every view lookup and listener setup above is inside the try, so a null anywhere
            // lands here; the dialog button ends this screen and asks MainActivity to restart the
            // app.
            Tools.showAlertDialog(this, getResources().getString(R.string.err_unknown_exception_error), true, getResources().getString(R.string.err_unknown_title), getResources().getString(R.string.err_reboot_button), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    finish();
                    MainActivity mainActivity = MainActivity.getInstance();
                    mainActivity.restartApp();
                }
            });
        }

    }

    //  viewpager change listener
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            drawDots(position);

            // changing the next button text on the last page
            if (position == layouts.length - 1) {
                // last page
                nextButton.setText(getString(R.string.txt_btn_register));
            } else {
                // still pages are left
                nextButton.setText(getString(R.string.next));
            }
            skipButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    //  To draw the bottom dots indicators
    public final void drawDots(int currentPage) {
        // Each call rebuilds every dot view from scratch instead of recoloring existing ones.
        dots = new TextView[layouts.length];

        int[] colorsActive = getResources()
                .getIntArray(R.array.light_active);

        int[] colorsInactive = getResources()
                .getIntArray(R.array.dark_inactive);

        // Clearing first keeps repeated calls from stacking extra dots in the container.
        dotsContainer.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(30);
            // Both color arrays are indexed by the current page, so each needs at least
            // layouts.length entries; every dot first takes the inactive color for that page.
            dots[i].setTextColor(colorsInactive[currentPage]);
            dotsContainer.addView(dots[i]);
        }

        // highlight the active dot
        if (dots.length > 0) {
            // The length check avoids indexing an empty array when layouts is empty.
            dots[currentPage].setTextColor(colorsActive[currentPage]);
        }
    }

    /**
     * Launching new activity
     */
    public void launchHomeScreen(final String launchActivityViaHomeScreen) {
        prefManager.editor.putBoolean("IsFirstTimeLaunch", false);
        // commit writes the flag synchronously, so it is stored before the next activity starts.
        prefManager.editor.commit();

        Intent oneSplashActivityIntent = new Intent(SplashActivity.this, OneSplashActivity.class);
        oneSplashActivityIntent.putExtra("LaunchActivityViaHomeScreen", launchActivityViaHomeScreen);
        startActivity(oneSplashActivityIntent);
        // Finishing removes the slider from the back stack, so back does not return to it.
        finish();
    }

    // view pager adapter
    public class OnboardingPagerAdapter extends PagerAdapter {
        public LayoutInflater inflater;

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself, matching what instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without attaching so the view can be added explicitly below and removed
            // again in destroyItem.
            View view = inflater.inflate(layouts[position], container, false);

            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }
}
