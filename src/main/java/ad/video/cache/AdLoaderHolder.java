package ad.video.cache;

import android.content.Context;

import app.ad.request.NetworkMonitor;

/**
 * Keeps the request factory and context for use as a connection listener.
 */
public class AdLoaderHolder implements NetworkMonitor.ConnectionListener {

    public final AdRequestFactory source;
    public final Context context;

    public AdLoaderHolder(AdRequestFactory source, Context context) {
        this.source = source;
        this.context = context;
    }

    @Override
    public void onConnected() {
        source.resend();
    }
}
