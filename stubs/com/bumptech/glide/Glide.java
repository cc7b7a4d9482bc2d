// Stand-in for Glide: loads images on background threads (HttpURLConnection, BitmapFactory) for the main thread to show.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Glide {
    private static Glide glide;
    final ExecutorService executor = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    // The last request into each view, so that an older answer does not overwrite a newer one.
    final Map<ImageView, RequestBuilder<?>> targets = new WeakHashMap<>();

    public static synchronized RequestManager with(Context context) {
        if (glide == null) {
            glide = new Glide();
        }
        return new RequestManager(glide, context);
    }

    public static RequestManager with(Activity activity) {
        return with((Context) activity);
    }
}
