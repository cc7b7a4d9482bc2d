package ad.video.cache;

import android.content.Context;

import app.ad.request.NetworkMonitor;

/**
 * Keeps the event reporter and context for use as a connection listener.
 */
public class ResendOnConnectListener implements NetworkMonitor.ConnectionListener {

    public final EventReporter eventReporter;
    public final Context context;

    public ResendOnConnectListener(EventReporter eventReporter, Context context) {
        this.eventReporter = eventReporter;
        this.context = context;
    }

    @Override
    public void onConnected() {
        eventReporter.resend();
    }
}
