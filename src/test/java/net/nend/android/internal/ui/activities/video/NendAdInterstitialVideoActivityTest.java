/*
 * Plays interstitial video ads end to end under Robolectric, using ads loaded from a local ad
 * server whose requests the tests await. Every media source is faked as a six-second clip. The
 * first test walks mute, the delayed skip button, the end card, its click and close. The others
 * check an event queued while offline and sent after a connectivity broadcast, a broken VAST
 * reported through its error URL, and an MRAID page that closes the activity when it posts
 * "close".
 */
package net.nend.android.internal.ui.activities.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import ad.video.cache.VideoAdLoader;
import ad.video.cache.VideoAdServer;
import ad.video.overlay.EndCardWebView;
import ad.video.overlay.MraidWebView;
import ad.video.overlay.MuteToggleButton;
import ad.video.overlay.OverlayLayout;
import adserver.VideoRoutes;
import ads.sdk.core.internal.data.response.VideoAdData;
import sdk.ads.core.internal.web.bridge.MraidJsInterface;
import sdk.ads.core.ui.video.screen.player.VideoAdController;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NendAdInterstitialVideoActivityTest {
    @Rule
    public final VideoAdServer server = new VideoAdServer();
    /**
     * The application context is used both to build intents and to reach the shadowed
     * ConnectivityManager.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void sixSecondVideos() {
        // MediaInfo gives every source a 6000 ms duration and no preparation delay, so playback
        // starts as soon as the activity is set up.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
    }

    /**
     * Builds and fully starts the activity with the ad in its intent, then drains the main looper
     * so posted playback and tracking work has run before any assertion.
     */
    NendAdInterstitialVideoActivity show(VideoAdData ad) {
        Intent intent = new Intent(context, NendAdInterstitialVideoActivity.class).putExtra(VideoAdController.EXTRA_AD_DATA, ad);
        NendAdInterstitialVideoActivity activity = Robolectric.buildActivity(NendAdInterstitialVideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    VideoAdData load(int type) throws Exception {
        VideoAdLoader loader = new VideoAdLoader(context);
        // Blocks on the loader's future for at most ten seconds, so a stalled ad request fails the
        // test with a timeout instead of hanging.
        return loader.loadAd(type, server.base + "ad", "spot=1", "video", loader.adParser).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void playsTheVideoWithMuteAndSkipThenTheEndCardWhoseClickOpensThenCloses() throws Exception {
        VideoAdData ad = load(VideoRoutes.VIDEO);
        NendAdInterstitialVideoActivity activity = show(ad);
        assertTrue(activity.videoPlayer.isPlaying());
        server.await("impression?ad=");

        // The overlay is taken as the root's third child, and its left control is the mute toggle,
        // so changing the root's child order breaks this cast.
        MuteToggleButton mute = (MuteToggleButton) ((OverlayLayout) activity.root.getChildAt(2)).leftControl;
        mute.performClick();
        assertTrue(activity.muted);
        // Muting sets the player's left volume to exactly 0.
        assertEquals(0f, shadowOf(activity.videoPlayer).getLeftVolume(), 0f);

        assertEquals(View.GONE, activity.skipButton.getVisibility());
        // The skip button is hidden at first and appears once four seconds of looper time have
        // passed in the six-second clip.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.skipButton.getVisibility());
        server.await("progress?ad=");
        activity.skipButton.performClick();
        // Skipping releases the player, so the field becomes null before the end card is shown.
        assertNull(activity.videoPlayer);
        server.await("skip?ad=");
        server.await("\"type\":2");
        assertTrue(activity.root.getChildAt(0) instanceof EndCardWebView);
        assertEquals("file://" + ad.filePath, shadowOf(activity.endCard).getLastLoadedUrl());

        EndCardWebView endCard = activity.endCard;
        // The page asks for a new window, and a WebViewTransport message hands that window to the
        // end card's inner webView.
        shadowOf(endCard).getWebChromeClient().onCreateWindow(endCard, false, true,
                Message.obtain(new Handler(Looper.getMainLooper()), 0, endCard.new WebViewTransport()));
        // Loading the click URL inside that window is intercepted and started as an outside
        // activity, which the next assertion reads.
        shadowOf(endCard.webView).getWebViewClient().shouldOverrideUrlLoading(endCard.webView, ad.clickUrl);
        assertEquals(ad.clickUrl, shadowOf(activity).getNextStartedActivity().getDataString());
        server.await("companion-click?ad=");

        activity.closeButton.performClick();
        assertTrue(activity.isFinishing());
        // Closing only marks the activity finishing, and one more second of looper time lets the
        // close event reach the server.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        server.await("\"type\":3");
    }

    @Test
    public void anEventReportedOfflineIsSentOnReconnect() throws Exception {
        NendAdInterstitialVideoActivity activity = show(load(VideoRoutes.VIDEO));
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Clearing the active network makes the reporter see no connection, so the click event is
        // held in its pending list instead of being sent.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        VideoAdController.onAdClicked(activity, false);
        assertEquals(1, activity.eventReporter.pending.size());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Restoring the network alone does nothing until the connectivity broadcast arrives and
        // its receiver runs on the idled looper.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        server.await("\"type\":1");
    }

    @Test
    public void aBrokenVastIsReportedWithItsErrorCodeAndTheAdCloses() throws Exception {
        // The VAST has an Error URL with the [ERRORCODE] macro but no media, and the test expects
        // the activity to finish with code 102 filled into that URL.
        VideoAdData ad = new VideoAdData(new JSONObject().put("url", server.base + "endcard.html")
                .put("vast", "<VAST version=\"2.0\"><Ad><InLine><Error>" + server.base + "error?code=[ERRORCODE]</Error></InLine></Ad></VAST>"));
        NendAdInterstitialVideoActivity activity = show(ad);
        assertTrue(activity.isFinishing());
        server.await("error?code=102");
    }

    @Test
    public void anMraidAdShowsItsPageUntilThePageAsksToClose() throws Exception {
        NendAdInterstitialVideoActivity activity = show(load(VideoRoutes.MRAID));
        // For an MRAID ad, the web view is the root's first child.
        MraidWebView mraid = (MraidWebView) activity.root.getChildAt(0);
        assertEquals(MraidWebView.MraidState.DEFAULT, mraid.getState());
        // The state change to default is passed to the page as a JavaScript call, and it is the
        // last script evaluated.
        assertEquals("nendsdkmraid.notifyState('default')", shadowOf(mraid).getLastEvaluatedJavascript());
        server.await("\"type\":0");

        ((MraidJsInterface) shadowOf(mraid).getJavascriptInterface("nendSDK")).postMessage("close");
        // The close is handled through posted work, which runs within one second of looper time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }
}
