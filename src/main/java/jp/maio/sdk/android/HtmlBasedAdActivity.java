/*
 * Full-screen host for an HTML ad. onCreate checks that AdManager has the zone ready and resolves
 * the zone's AdUnit through its media. It then builds a session and the web view that drives the
 * ad, and stacks the web view, a hidden end card and a corner close button in one FrameLayout.
 * Next it sets the manager's paused flag and signals the open and start events. The web view calls
 * back through the AdHost methods, and every close path, back included, ends in closeAd.
 */
package jp.maio.sdk.android;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ad.sdk.ActivityAdListener;
import ad.sdk.AdDispatcher;
import ad.sdk.AdErrorInfo;
import ad.sdk.AdEventListener;
import ad.sdk.AdExecutors;
import ad.sdk.AdGroup;
import ad.sdk.AdHost;
import ad.sdk.AdListener;
import ad.sdk.AdLoadState;
import ad.sdk.AdManager;
import ad.sdk.AdSession;
import ad.sdk.AdUnit;
import ad.sdk.AdWebView;
import ad.sdk.OpenAdTask;
import ad.sdk.RequestedOrientation;
import ad.sdk.SdkListeners;
import ad.sdk.TrackerSettings;
import ad.sdk.ViewLogManager;
import ad.sdk.ViewTimer;

/**
 * Shows the cached HTML ad of the zone named by the "zone" extra, once AdManager reports it ready.
 */
public class HtmlBasedAdActivity extends Activity implements AdHost {
    public AdUnit zone;
    public EndCard endCard;
    public AdWebView webView;
    public FrameLayout root;
    public View closeButton;
    /**
     * Takes the replay and URL-open actions; it is assigned in onCreate before the buttons that
     * use it are built.
     */
    private AdListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String zoneEid = getIntent().getStringExtra("zone");
        AdManager manager = AdManager.INSTANCE;
        // An unready zone is reported as failed with UNKNOWN, and the screen closes before any
        // view is built, so the fields stay null.
        if (!manager.isReady(zoneEid)) {
            AdDispatcher.dispatchZoneFailed(AdErrorInfo.UNKNOWN, zoneEid);
            finish();
            return;
        }
        // Resolves the unit in two lookups: zone id to media id, then that media's unit map by
        // zone id.
        zone = manager.medias.get(manager.mediaEidByZone.get(zoneEid)).units.get(zoneEid);
        AdGroup group = zone.getPlayable();
        TrackerSettings.ViewLogConfig log = zone.settings.viewLogConfig;
        // View logging uses the URL and interval taken from the zone's own settings. The zone is
        // handed to the session twice, alongside its playable group and settings.
        AdSession session = new AdSession(this, new ViewTimer(), ViewLogManager.getInstance(log.url, log.intervalSeconds),
                zone, group, zone, zone.settings);
        listener = new ActivityAdListener(this, zone, getApplicationContext());

        root = new FrameLayout(this);
        webView = new AdWebView(this, session, new AdLoadState(group), this);
        endCard = new EndCard(this);
        // Hidden but still laid out, since INVISIBLE keeps its space where GONE would not.
        endCard.setVisibility(View.INVISIBLE);
        endCard.addView(button("Replay", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRetry();
            }
        }));
        endCard.addView(button("Close", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        }));
        closeButton = button("Close", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
        root.addView(webView);
        // FrameLayout stacks children in add order: the end card sits above the web view, and the
        // close button, added next, sits above both.
        root.addView(endCard, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER));
        root.addView(closeButton, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);

        // Set on the shared manager instance; nothing in this class clears it.
        manager.paused = true;
        AdEventListener events = AdDispatcher.getListener(zoneEid);
        // Posting to the main handler makes the open event run after onCreate returns, whereas
        // dispatchStarted below runs at once. A zone with no listener gets no open event.
        if (events != null) AdExecutors.mainHandler.post(new OpenAdTask(events, zoneEid));
        AdDispatcher.dispatchStarted(zoneEid);
    }

    /**
     * Opens a URL in the browser and reports the click.
     */
    public void openUrl(String url) {
        listener.onOpenUrl(url);
    }

    public void setOrientation(RequestedOrientation orientation) {
        // PORTRAIT and LANDSCAPE map to sensor-driven locks; any other value, null included, hands
        // orientation back to the user setting.
        setRequestedOrientation(orientation == RequestedOrientation.PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                : orientation == RequestedOrientation.LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    /**
     * Closes the ad: the SDK's close listener lifts the refresh pause, the app's gets onClosedAd.
     */
    public void closeAd() {
        // Order: the SDK close listener first, then the dispatcher's close event, then the
        // activity finishes.
        if (SdkListeners.closeListener != null) SdkListeners.closeListener.onClosedAd(zone.getZoneEid());
        AdDispatcher.dispatchClosed(zone.getZoneEid());
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is routed through closeAd, so it fires the same close events as the buttons instead
        // of only finishing.
        closeAd();
    }

    /**
     * Plain text button with its click handler, used for both end-card buttons and the corner
     * close button.
     */
    private Button button(String text, View.OnClickListener onClick) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(onClick);
        return button;
    }

    public static class EndCard extends LinearLayout {
        public EndCard(Activity activity) {
            super(activity);
        }

        /**
         * Only raises the card above its siblings; the position, animation flag and coordinates
         * are ignored, and visibility is left as it is.
         */
        public void show(int position, boolean animate, int x, int y) {
            bringToFront();
        }
    }
}
