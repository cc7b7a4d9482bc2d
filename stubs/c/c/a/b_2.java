// Stand-in for com.bumptech.glide.Glide: loads images on background threads (HttpURLConnection, BitmapFactory) for the main thread to show.
package c.c.a;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {
    private static b_2 glide;
    final ExecutorService executor = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    // The last request into each view, so that an older answer does not overwrite a newer one.
    final Map<ImageView, h_2<?>> targets = new WeakHashMap<>();

    public static synchronized i_2 e(Context context) {
        if (glide == null) {
            glide = new b_2();
        }
        return new i_2(glide, context);
    }

    public static i_2 f(Activity activity) {
        return e(activity);
    }
}
