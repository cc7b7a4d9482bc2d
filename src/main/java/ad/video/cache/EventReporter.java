/*
 * Sends playback events for a video ad. report builds a JSON request from the event type and the
 * tracking data, and posts it at once when the controller's network check passes. Otherwise the
 * body is queued in pending until resend runs, which the connection listener triggers. track fires
 * plain GETs at tracking URLs. Every send goes through ApiClient.send, so the reporter never waits
 * for a reply.
 */
package ad.video.cache;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import ad.loader.ApiClient;
import app.ad.request.ActionRequest;
import app.ad.request.NetworkMonitor;
import sdk.ads.core.ui.video.screen.player.VideoAdController;

/**
 * Builds the player's event requests and posts them to the ad's event URL; events reported while
 * offline wait until resend. Tracking URLs are fetched as they are.
 */
public class EventReporter {

    public final String eventUrl;
    public final List<String> pending = new ArrayList<>();

    public EventReporter(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public void report(VideoAdController controller, String trackingData, EventType type) {
        ActionRequest.ActionRequestBuilder builder = new VideoPlaybackRequest.PlaybackRequestBuilder();
        // The type goes out as the enum's ordinal (IMPRESSION 0, CLICKED 1, COMPLETED 2, CLOSED
        // 3), so reordering EventType changes what the server receives.
        builder.type = type.ordinal();
        builder.url = eventUrl;
        builder.data = trackingData;
        String body = builder.build().toJson().toString();
        if (NetworkMonitor.isConnected(controller)) {
            send(body);
        } else {
            // pending is shared with resend, which may run on another thread, so the list is only
            // touched under its lock.
            synchronized (pending) {
                pending.add(body);
            }
        }
    }

    public void send(String body) {
        // With an empty or null event URL, nothing is sent and the body is discarded, including
        // bodies that resend flushes.
        if (!TextUtils.isEmpty(eventUrl)) {
            ApiClient.getInstance().send("POST", eventUrl, body, new SendEventCallback());
        }
    }

    public void resend() {
        synchronized (pending) {
            // send only queues work on the executor, so holding the lock here does not wait on the
            // network; the list is cleared inside the same lock, so a body that report adds at the
            // same time cannot be lost between the two steps.
            for (String body : pending) {
                send(body);
            }
            pending.clear();
        }
    }

    public void track(String url) {
        if (!TextUtils.isEmpty(url)) {
            ApiClient.getInstance().send("GET", url, null, new TrackEventCallback());
        }
    }

    public enum EventType {
        IMPRESSION,
        CLICKED,
        COMPLETED,
        CLOSED
    }
}
