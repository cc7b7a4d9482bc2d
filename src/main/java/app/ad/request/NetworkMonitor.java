/*
 * A broadcast receiver for connectivity changes that calls its listener whenever a change arrives
 * while a network is connected.
 */
package app.ad.request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its listener when the device is back online.
 */
public class NetworkMonitor extends BroadcastReceiver {

    public final ConnectionListener listener;

    public NetworkMonitor(ConnectionListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return info != null && info.isConnected();
    }

    @SuppressWarnings("deprecation")
    public static NetworkMonitor register(Context context, ConnectionListener listener) {
        NetworkMonitor monitor = new NetworkMonitor(listener);
        // The caller must keep the returned monitor to unregister it; with no handler given,
        // onReceive runs on the main thread.
        context.registerReceiver(monitor, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast that finds the device connected calls onConnected, so the listener can
        // run more than once.
        if (isConnected(context)) {
            listener.onConnected();
        }
    }

    public interface ConnectionListener {
        void onConnected();
    }
}
