/*
 * Runs one video ad as an Activity. onCreate reads the serialized VideoAdData, parses its VAST,
 * registers a NetworkMonitor with a ResendOnConnectListener and starts a half-second ticker.
 * showAd then either loads an MRAID page or builds the texture view, an optional companion page
 * and the overlay, and prepares the media asynchronously. Playback events fire tracking URLs and
 * reporter events, and both completion and a media error lead to finishAd, which releases the
 * player and swaps in the end card page. Script commands from every page arrive through jsQueue
 * and are drained on the main thread by the ticker.
 */
package sdk.ads.core.ui.video.screen.player;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import ad.video.cache.EventReporter;
import ad.video.cache.ResendOnConnectListener;
import ad.video.overlay.AspectRatioTextureView;
import ad.video.overlay.BaseAdWebView;
import ad.video.overlay.EndCardWebView;
import ad.video.overlay.HtmlOnPlayingWebView;
import ad.video.overlay.MraidWebView;
import ad.video.overlay.MuteToggleButton;
import ad.video.overlay.OverlayLayout;
import ads.sdk.core.internal.data.response.VideoAdData;
import ads.sdk.core.internal.util.AdLog;
import ads.vast.response.VastErrorCode;
import ads.vast.response.VastResponse;
import app.ad.request.NetworkMonitor;
import net.obviren.gamestation.R;
import sdk.ads.core.internal.web.bridge.JsCommand;

/**
 * The video ad player: plays the VAST media file with mute and, past the skip offset, skip; tracks
 * its events; then shows the end card with closeButton. An MRAID ad shows its page instead.
 * Subclasses make the two buttons.
 */
public abstract class VideoAdController extends Activity {

    /**
     * Intent extra key under which the Serializable VideoAdData arrives; onCreate casts it with no
     * null check, so the extra must be present.
     */
    public static final String EXTRA_AD_DATA = "adData";

    public VideoAdData adData;
    public VastResponse vast;
    public EventReporter eventReporter;
    public NetworkMonitor networkMonitor;
    public VideoPlayer videoPlayer;
    /**
     * Set once the media is prepared; onResume restarts playback only after this, so an early
     * resume never starts an unprepared player.
     */
    public boolean prepared;
    /**
     * Read only to set the mute button's first state: checked means sound on, so the button starts
     * checked when this is false.
     */
    public boolean muted;
    /**
     * Set outside this class; finishAd counts the end as a skip while it is true, and onPause
     * leaves the player running while it is set.
     */
    public boolean closeRequested;
    /**
     * Keeps the progress URL to a single hit; onTick sets it the first time the offset is reached.
     */
    public boolean progressTracked;
    public FrameLayout root;
    /**
     * showPage places closeButton above each page, and a "close" script command clicks it, so it
     * must exist before either happens.
     */
    public View closeButton;
    public View skipButton;
    public EndCardWebView endCard;
    /**
     * Shared by every page of this ad: JavascriptInterface methods run on a WebView background
     * thread, so the interfaces only offer commands here and onTick polls them on the main thread.
     */
    public final BlockingQueue<JsCommand> jsQueue = new LinkedBlockingQueue<>();
    /**
     * Bound to the main looper so the ticker and the MRAID ResultReceiver callbacks run on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 500 ms until onDestroy removes it, so the skip offset, progress offset
     * and script commands are checked twice a second.
     */
    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            onTick();
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        adData = (VideoAdData) getIntent().getSerializableExtra(EXTRA_AD_DATA);
        vast = new VastResponse(adData.vast);
        eventReporter = new EventReporter(adData.eventUrl);
        networkMonitor = NetworkMonitor.register(getApplicationContext(), new ResendOnConnectListener(eventReporter, this));
        root = new FrameLayout(this);
        setContentView(root);
        // Starts the ticker loop; it runs even before showAd, polling only the script queue while
        // no player exists.
        handler.post(ticker);
    }

    /**
     * An MRAID ad shows its page. A broken VAST document is reported to its error URL with its
     * code, and the ad closes.
     */
    public void showAd() {
        // The MRAID page replaces the video entirely, so its impression is reported at once
        // instead of on prepare.
        if (adData.adType == VastResponse.AdType.MRAID) {
            MraidWebView mraid = new MraidWebView(this, jsQueue, new ResultReceiver(handler));
            showPage(mraid);
            mraid.setVisibility(View.VISIBLE);
            eventReporter.report(this, adData.trackingData, EventReporter.EventType.IMPRESSION);
            return;
        }
        VastErrorCode error = vast.errorHolder.errorCode;
        // A parse error kept in the VastResponse ends the ad before any view is built; the
        // ERRORCODE macro in the error URL is replaced by the numeric code.
        if (error != VastErrorCode.NONE) {
            eventReporter.track(VastResponse.replaceMacro(VastResponse.MacroName.ERRORCODE, vast.errorUrl, String.valueOf(error.code)));
            finish();
            return;
        }
        videoPlayer = new VideoPlayer();
        AspectRatioTextureView textureView = new AspectRatioTextureView(this);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The player may already have been released by finishAd when the surface arrives,
                // hence the null check.
                if (videoPlayer != null) {
                    videoPlayer.setSurface(new Surface(surface));
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        textureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClicked(VideoAdController.this, false);
            }
        });
        videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // The clip's size goes to the texture view so it can lay out at the video's aspect
                // ratio; the impression is tracked only once the media is ready and starts.
                textureView.videoWidth = mp.getVideoWidth();
                textureView.videoHeight = mp.getVideoHeight();
                textureView.requestLayout();
                mp.start();
                eventReporter.track(vast.impressionUrl);
                eventReporter.report(VideoAdController.this, adData.trackingData, EventReporter.EventType.IMPRESSION);
            }
        });
        videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                eventReporter.track(vast.completeUrl);
                eventReporter.report(VideoAdController.this, adData.trackingData, EventReporter.EventType.COMPLETED);
                finishAd();
            }
        });
        // Returning true marks the error handled, so MediaPlayer does not also call the completion
        // listener; the ad then goes to finishAd just as after a normal end.
        MediaPlayer.OnErrorListener onError = new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                eventReporter.track(VastResponse.replaceMacro(VastResponse.MacroName.ERRORCODE, vast.errorUrl,
                        String.valueOf(VastErrorCode.PROBLEM_DISPLAYING_MEDIAFILE.code)));
                finishAd();
                return true;
            }
        };
        videoPlayer.setOnErrorListener(onError);
        root.addView(textureView, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER));
        if (!TextUtils.isEmpty(vast.iFrameResource)) {
            HtmlOnPlayingWebView companion = new HtmlOnPlayingWebView(this, jsQueue);
            companion.loadContent(vast.iFrameResource);
            // The companion page is twice the overlay content dimension tall and pinned to the
            // top; its tracking URL fires when it is built, not when it is seen.
            int height = 2 * getResources().getDimensionPixelSize(R.dimen.nend_video_ad_overlay_content_size);
            root.addView(companion, new FrameLayout.LayoutParams(MATCH_PARENT, height, Gravity.TOP));
            eventReporter.track(vast.trackingUrl);
        }
        MuteToggleButton muteButton = new MuteToggleButton(this, new MuteHandler(this));
        muteButton.setTextOn(getString(R.string.nend_sound_on));
        muteButton.setTextOff(getString(R.string.nend_sound_off));
        muteButton.setChecked(!muted);
        // Skip stays hidden until onTick sees the position pass skipOffset.
        skipButton.setVisibility(View.GONE);
        root.addView(new OverlayLayout(this, muteButton, skipButton));
        // A bad media URL or a player in the wrong state goes through the same error listener, so
        // the error URL is hit and finishAd runs as for a playback failure.
        try {
            videoPlayer.setDataSource(vast.mediaFileUrl);
            videoPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            AdLog.warn("Cannot play " + vast.mediaFileUrl + ": " + e);
            onError.onError(videoPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void onTick() {
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            // Whole seconds, truncated: at 5,999 ms this is 5, so a skip offset of 6 still waits.
            // A negative offset turns off that check.
            int seconds = videoPlayer.getCurrentPosition() / 1000;
            if (vast.skipOffset >= 0 && seconds >= vast.skipOffset) {
                skipButton.setVisibility(View.VISIBLE);
            }
            if (!progressTracked && vast.progressOffset >= 0 && seconds >= vast.progressOffset) {
                progressTracked = true;
                eventReporter.track(vast.progressUrl);
            }
        }
        JsCommand command;
        // Drains every queued command on each tick; "click" counts as an end card click, "close"
        // acts like a tap on the close button, and any other name is dropped.
        while ((command = jsQueue.poll()) != null) {
            if ("click".equals(command.name)) {
                onAdClicked(this, true);
            } else if ("close".equals(command.name)) {
                closeButton.performClick();
            }
        }
    }

    /**
     * Ends the video (a skip when the user asked) and shows the end card, or closes without one.
     */
    public void finishAd() {
        // The skip URL is hit only when a close was asked for and the player still exists, so
        // after releasePlayer a repeat call tracks nothing again.
        if (closeRequested && videoPlayer != null) {
            eventReporter.track(vast.skipUrl);
        }
        releasePlayer();
        // With no page URL there is no end card to show, so the activity just finishes.
        if (TextUtils.isEmpty(adData.url)) {
            finish();
            return;
        }
        endCard = new EndCardWebView(this, jsQueue);
        endCard.setEndCardClientListener(new EndCardHandler(this));
        showPage(endCard);
    }

    /**
     * Shows the ad's cached page (or its URL when not cached) in page, with the close button.
     */
    public void showPage(BaseAdWebView page) {
        // Clears the video, companion and overlay before the page goes in; the close button is
        // added last so it draws above the page.
        root.removeAllViews();
        // A cached copy on disk is preferred over the remote URL.
        page.loadContent(adData.filePath != null ? "file://" + adData.filePath : adData.url);
        root.addView(page, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        root.addView(closeButton, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * Nulls the field after release so the other methods can test videoPlayer for null to know
     * playback is over.
     */
    public void releasePlayer() {
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    /**
     * Tracks the click, reports it and opens the click-through: the video's own one for a tap on
     * the video, the ad's click URL from the end card.
     */
    public static void onAdClicked(VideoAdController controller, boolean fromEndCard) {
        // Example: a tap on the video with an empty videoClickThrough tracks videoClickTracking
        // but opens adData.clickUrl, the same URL an end card click opens.
        VastResponse vast = controller.vast;
        controller.eventReporter.track(fromEndCard ? vast.companionClickTracking : vast.videoClickTracking);
        controller.eventReporter.report(controller, controller.adData.trackingData, EventReporter.EventType.CLICKED);
        String url = fromEndCard || TextUtils.isEmpty(vast.videoClickThrough) ? controller.adData.clickUrl : vast.videoClickThrough;
        AdLog.openUrl(controller, url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing is skipped while a close is under way; only a real pause of a playing video
        // fires the pause URL.
        if (videoPlayer != null && videoPlayer.isPlaying() && !closeRequested) {
            videoPlayer.pause();
            eventReporter.track(vast.pauseUrl);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a prepared, still existing, stopped player; before prepare the prepared
        // listener starts playback instead.
        if (prepared && videoPlayer != null && !videoPlayer.isPlaying()) {
            videoPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the ticker first stops it touching views or the released player after
        // destruction; the monitor is unregistered from the same application context it was
        // registered with.
        handler.removeCallbacks(ticker);
        releasePlayer();
        getApplicationContext().unregisterReceiver(networkMonitor);
        super.onDestroy();
    }

    public static class VideoPlayer extends MediaPlayer {
        public void setMute(boolean mute) {
            // Both channels go to 0 or to full volume 1; no level in between is kept.
            setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
        }
    }

    /**
     * Given to the end card page with a reference back to this controller.
     */
    public static class EndCardHandler implements EndCardWebView.EndCardListener {
        public final VideoAdController controller;

        public EndCardHandler(VideoAdController controller) {
            this.controller = controller;
        }
    }

    /**
     * Given to the mute button with a reference back to this controller.
     */
    public static class MuteHandler implements MuteToggleButton.MuteListener {
        public final VideoAdController controller;

        public MuteHandler(VideoAdController controller) {
            this.controller = controller;
        }
    }
}
