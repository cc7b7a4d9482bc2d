/*
 * Shared threading helpers: mainHandler posts work onto the main looper, and networkExecutor runs
 * blocking network calls such as the status checks of the web bridge's sendRequest command.
 */
package ad.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdExecutors {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ExecutorService networkExecutor = Executors.newCachedThreadPool();
    private static final ExecutorService exec = Executors.newFixedThreadPool(10);
    private static final Timer t = new Timer();
    private static final TimerTask close = new TimerTask() {
        @Override
        public void run() {
        }
    };
}
