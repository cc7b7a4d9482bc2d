package ad.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ad.util.AppUtils;
import adserver.AdServer;
import jp.maio.sdk.android.HtmlBasedAdActivity;
import testsupport.LocalBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZoneAdTest {
    /**
     * Base URL of the ad server, ending in a slash since paths such as z/records are appended
     * directly.
     */
    private static final String SERVER = System.getProperty("adserver");
    private final List<String> events = new ArrayList<>();
    private final ZoneState zone = new ZoneState();
    private final AdManager manager = AdManager.INSTANCE;

    /** Starts the SDK afresh for each test and loads media m1 (zone z1) from the stand-in server. */
    @Before
    public void load() throws Exception {
        // A BindException means an earlier test already started the server on that port, so it is
        // reused.
        try {
            AdServer.start(URI.create(SERVER).getPort());
        } catch (BindException alreadyRunning) {
        }
        // Loading needs external storage; startWithoutStorageReportsTheFailure flips this to show
        // the failure path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // AdManager.INSTANCE outlives each test, so its timers, context, init flag and maps are
        // cleared to keep one test's media from leaking into the next.
        if (manager.refreshTimer != null) manager.refreshTimer.cancel();
        if (manager.foregroundTimer != null) manager.foregroundTimer.cancel();
        manager.refreshTimer = manager.foregroundTimer = null;
        manager.context = null;
        AdManager.initialized = false;
        manager.medias.clear();
        manager.canShowStates.clear();
        manager.mediaEidByZone.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs the load synchronously on this thread; its results still arrive through the
        // listener, so tests await events.
        new LoadAdTask(manager, activity, listener, "m1", zone).run();
        // The view log manager is a static singleton with its own timer; it is cancelled and
        // reset, and its log path rebuilt from the current root dir.
        if (ViewLogManager.instance != null) ViewLogManager.instance.timer.cancel();
        ViewLogManager.instance = null;
        ViewLogManager.viewLogPath = AppUtils.getRootDir() + "/WebApiManager/viewlog/viewlog.log";
    }

    @Test
    public void loadCachesTheCreativeThenTheZoneCanShow() throws Exception {
        await(() -> events.contains("initialized"));
        AdAsset page = manager.medias.get("m1").units.get("z1").getGroups().get(0).assets.get(0);
        assertTrue(Files.readString(new File(page.filePath).toPath()).contains("native://"));
        assertTrue(PendingQueue.items.isEmpty());
        await(() -> events.contains("canShow z1 true"));
        assertTrue(zone.canShow("z1"));
        // z9 was never loaded, so it cannot show.
        assertFalse(zone.canShow("z9"));
    }

    @Test
    public void startWithoutStorageReportsTheFailure() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // Clearing the context makes LoadAdTask start the SDK again, now with storage unmounted,
        // so the failure must come back as UNKNOWN.
        manager.context = null;
        new LoadAdTask(manager, Robolectric.buildActivity(Activity.class).get(), listener, "m2", new ZoneState()).run();
        await(() -> events.contains("failed UNKNOWN"));
    }

    @Test
    public void refreshLoopFetchesTheMediaAgain() throws Exception {
        await(() -> events.contains("canShow z1 true"));
        MediaInfo before = manager.medias.get("m1");
        // Runs the refresh task directly instead of waiting for its timer; a new MediaInfo object
        // must replace the old one while z1 stays ready.
        manager.refreshTask.run();
        assertNotSame(before, manager.medias.get("m1"));
        assertTrue(manager.isReady("z1"));
    }

    @Test
    public void adOpensWithTheCachedCreative() throws Exception {
        HtmlBasedAdActivity ad = show();
        String page = Uri.fromFile(new File(ad.zone.getPlayable().assets.get(0).filePath)).toString();
        // The web view must load the file URI of the first asset of the zone's playable group, the
        // cached copy rather than a remote page.
        await(() -> page.equals(shadowOf(ad.webView).getLastLoadedUrl()));
        await(() -> events.contains("started z1"));
        // Showing an ad sets manager.paused; closeAdEndsTheActivity checks that closing clears it.
        assertTrue(manager.paused);
    }

    @Test
    public void bridgeAnswersLoadAdInfo() throws Exception {
        // The __callbackId in the request is echoed as the first argument of native_callback, so
        // the page can match the reply.
        String reply = bridge(show(), "loadAdInfo", "{\"__callbackId\":7}");
        assertTrue(reply, reply.startsWith("javascript:native_callback(7,{"));
        assertTrue(reply, reply.contains("\"campaign_id\":101") && reply.contains("\"zone_id\":101"));
    }

    @Test
    public void sendViewLogUploadsTheSignedQuery() throws Exception {
        bridge(show(), "sendViewLog", "{\"queryString\":\"view_completed=true&view_time=5.5&at=1\"}");
        // view_time 5.5 is reported to the listener as 5.
        await(() -> events.contains("finished 5 true z1"));
        // Runs the upload task at once instead of waiting for its timer.
        ViewLogManager.instance.timerTask.run();
        await(() -> records().contains("&at=1&"));
        // Drops the fixed 12-character prefix of the matching record line, leaving the query the
        // SDK sent.
        String body = records().lines().filter(r -> r.contains("&at=1&")).findFirst().get().substring(12);
        // Everything before the last &cd= is the signed part; the value after it must equal the
        // MD5 of that part, and the part must carry the SDK version.
        String signed = body.substring(0, body.lastIndexOf("&cd="));
        assertTrue(body, signed.contains("view_completed=true") && signed.contains("sdkv=1.1.15"));
        assertEquals(Md5Util.md5(signed), body.substring(body.lastIndexOf("&cd=") + 4));
    }

    @Test
    public void clickOpensItsDecoratedUrl() throws Exception {
        HtmlBasedAdActivity ad = show();
        // The opened URL keeps campaign_id and gains plt=android and ad_deliver_test=0; the
        // browser intent is started from the application context.
        bridge(ad, "openClickUrl", "{\"url\":\"" + SERVER + "z/log/click?campaign_id=101\"}");
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        Uri url = browser.getData();
        assertEquals("/z/log/click", url.getPath());
        assertEquals("101", url.getQueryParameter("campaign_id"));
        assertEquals("android", url.getQueryParameter("plt"));
        assertEquals("0", url.getQueryParameter("ad_deliver_test"));
        await(() -> events.contains("clicked z1"));

        // Unlike openClickUrl this only sends the request, checked in the server log.
        bridge(ad, "sendRequestForClickUrl", "{\"url\":\"" + SERVER + "z/log/click?campaign_id=102\"}");
        await(() -> records().contains("campaign_id=102"));
        bridge(ad, "openStoreWithId", "{\"id\":\"com.example.game\"}");
        assertEquals("market://details?id=com.example.game", shadowOf(ad).getNextStartedActivity().getDataString());
        // With activity checking on, an intent that no activity resolves cannot start, so the
        // second store request starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        bridge(ad, "openStoreWithId", "{\"id\":\"com.example.game\"}");
        assertNull(shadowOf(ad).getNextStartedActivity());
    }

    /**
     * The timeout bounds the whole test in case a request hangs.
     */
    @Test(timeout = 20000)
    public void sendRequestReachesOnlyAllowedHosts() throws Exception {
        HtmlBasedAdActivity ad = show();
        // The HTTP status goes back as the callback value.
        assertEquals("javascript:native_callback(1,200);",
                bridge(ad, "sendRequest", "{\"__callbackId\":1,\"url\":\"" + SERVER + "z/track/complete?c=1\"}"));
        assertTrue(records().contains("/z/track/complete c=1"));
        // Port 1 on localhost refuses the connection, which the bridge reports as -1.
        assertEquals("javascript:native_callback(2,-1);",
                bridge(ad, "sendRequest", "{\"__callbackId\":2,\"url\":\"http://localhost:1/z/track/x\"}"));
        // A socket that is bound but never serves, so the connection is made and no answer comes;
        // the request must give up with -1 within 5 seconds.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            long start = System.nanoTime();
            assertEquals("javascript:native_callback(3,-1);",
                    bridge(ad, "sendRequest", "{\"__callbackId\":3,\"url\":\"http://127.0.0.1:" + silent.getLocalPort() + "/\"}"));
            assertTrue(System.nanoTime() - start < 5_000_000_000L);
        }
    }

    @Test
    public void closeAdEndsTheActivity() throws Exception {
        HtmlBasedAdActivity ad = show();
        bridge(ad, "closeAd", "{\"showEndCard\":false}");
        assertTrue(ad.isFinishing());
        assertFalse(manager.paused);
        await(() -> events.contains("closed z1"));
    }

    @Test
    public void endCardReplacesThePageUntilReplay() {
        HtmlBasedAdActivity ad = show();
        // With showEndCard true the activity stays open, the end card shows and the close button
        // is taken off.
        bridge(ad, "closeAd", "{\"showEndCard\":true}");
        assertFalse(ad.isFinishing());
        assertEquals(View.VISIBLE, ad.endCard.getVisibility());
        assertNull(ad.closeButton.getParent());
        // Tapping the end card's first child brings back the page; after the zone's retry delay
        // the close button is back on root.
        ad.endCard.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, ad.webView.getVisibility());
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(ad.zone.getRetrySeconds()));
        assertEquals(ad.root, ad.closeButton.getParent());
    }

    @Test
    public void skippedAndRepeatedViewLogs() throws Exception {
        HtmlBasedAdActivity ad = show();
        // The same log twice, one without view_time and at, and one with an empty view_time yield
        // a single finished event, from the first call.
        bridge(ad, "sendViewLog", "{\"queryString\":\"view_completed=false&view_time=2&at=2\"}");
        bridge(ad, "sendViewLog", "{\"queryString\":\"view_completed=false&view_time=2&at=2\"}");
        bridge(ad, "sendViewLog", "{\"queryString\":\"view_completed=true\"}");
        bridge(ad, "sendViewLog", "{\"queryString\":\"view_completed=true&view_time=&at=3\"}");
        await(() -> events.contains("finished 2 false z1"));
        assertEquals(1, events.stream().filter(e -> e.startsWith("finished")).count());
    }

    @Test
    public void orientationRequestsFollowTheirCodes() {
        HtmlBasedAdActivity ad = show();
        // Code 1 maps to sensor portrait and 2 to sensor landscape.
        bridge(ad, "requestOrientation", "{\"orientation\":1}");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, ad.getRequestedOrientation());
        bridge(ad, "requestOrientation", "{\"orientation\":2}");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, ad.getRequestedOrientation());
    }

    @Test
    public void unknownMediaLeavesNothingToShow() throws Exception {
        // Loading unknown media m9, even with no activity, leaves no media, and an activity for
        // zone z9 finishes at once.
        new LoadAdTask(manager, null, listener, "m9", new ZoneState()).run();
        assertFalse(manager.hasMedia("m9"));
        HtmlBasedAdActivity ad = Robolectric.buildActivity(HtmlBasedAdActivity.class,
                new Intent().putExtra("zone", "z9")).setup().get();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void tappingTheVideoShellTogglesItsOverlay() {
        // Views 2 and 3 are the overlay and its toggle; after two taps and a second of animation
        // the overlay sits one full height down, and a third tap returns it to 0.
        VideoActivity shell = Robolectric.buildActivity(VideoActivity.class).setup().get();
        View overlay = shell.findViewById(2);
        shell.findViewById(3).performClick();
        shell.findViewById(3).performClick();
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(overlay.getHeight(), overlay.getTranslationY(), 0f);
        shell.findViewById(3).performClick();
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0f, overlay.getTranslationY(), 0f);
    }

    private HtmlBasedAdActivity show() {
        // setup runs the activity through create, start and resume with zone z1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlBasedAdActivity.class).putExtra("zone", "z1");
        return Robolectric.buildActivity(HtmlBasedAdActivity.class, intent).setup().get();
    }

    private static String bridge(HtmlBasedAdActivity ad, String command, String json) {
        shadowOf(ad.webView).getWebViewClient().shouldOverrideUrlLoading(ad.webView, "native://" + command + "/" + Uri.encode(json));
        return shadowOf(ad.webView).getLastEvaluatedJavascript();
    }

    private static String records() {
        try {
            // An IOException becomes an AssertionError so the method can be used inside await
            // lambdas.
            return new String(new URL(SERVER + "z/records").openStream().readAllBytes());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void await(BooleanSupplier done) {
        // Fails the test when LocalBackend gives up before the condition holds.
        assertTrue(LocalBackend.idleUntil(done));
    }

    /**
     * Each callback becomes a string such as "canShow z1 true" that tests match with contains.
     */
    private final AdEventListener listener = new AdEventAdapter() {
        @Override public void onInitialized() { events.add("initialized"); }

        @Override public void onStartedAd(String key) { events.add("started " + key); }

        @Override public void onFinishedAd(int viewTime, boolean completed, int reward, String key) {
            events.add("finished " + viewTime + " " + completed + " " + key);
        }

        @Override public void onClickedAd(String key) { events.add("clicked " + key); }

        @Override public void onClosedAd(String key) { events.add("closed " + key); }

        @Override public void onChangedCanShow(String key, boolean canShow) { events.add("canShow " + key + " " + canShow); }

        @Override public void onFailed(AdErrorInfo reason, String key) { events.add("failed " + reason); }
    };
}
