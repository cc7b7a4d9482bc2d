// Stand-in for Glide's RequestBuilder: loads its model (URL, drawable resource or bitmap) into an ImageView.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

public class RequestBuilder<T> {
    public Object model;
    public boolean isModelSet;
    private final Glide glide;
    private final Context context;
    private final RequestOptions options = new RequestOptions();

    /**
     * The requestManager and transcodeClass arguments are ignored in this stub, so every load
     * decodes to a Bitmap; Glide chooses the resource type from transcodeClass.
     */
    public RequestBuilder(Glide glide, RequestManager requestManager, Class<T> transcodeClass, Context context) {
        this.glide = glide;
        this.context = context;
    }

    public RequestBuilder<T> apply(BaseRequestOptions<?> requestOptions) {
        options.apply(requestOptions);
        return this;
    }

    public RequestBuilder<T> load(Integer resId) {
        model = resId;
        isModelSet = true;
        return this;
    }

    /**
     * This stub does not check for the main thread, and it adds no transformation from the view's
     * scale type; Glide's into(ImageView) does both.
     */
    public void into(ImageView view) {
        glide.targets.put(view, this);
        if (options.placeholderId != 0) {
            view.setImageResource(options.placeholderId);
        }
        Object model = this.model;
        glide.executor.execute(() -> {
            Bitmap bitmap = decode(model);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (glide.targets.get(view) != this) {
                    return;
                }
                if (bitmap != null) {
                    show(view, bitmap);
                } else if (model instanceof Integer) {
                    view.setImageResource((Integer) model);
                }
            });
        });
    }

    private Bitmap decode(Object model) {
        try {
            if (model instanceof Bitmap) {
                return (Bitmap) model;
            }
            if (model instanceof Integer) {
                return BitmapFactory.decodeResource(context.getResources(), (Integer) model);
            }
            byte[] data = fetch(String.valueOf(model));
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private byte[] fetch(String url) throws IOException {
        File file = new File(context.getCacheDir(), "image_cache/" + Integer.toHexString(url.hashCode()));
        boolean cached = options.diskCacheStrategy != DiskCacheStrategy.NONE;
        if (cached && file.exists()) {
            return Files.readAllBytes(file.toPath());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            byte[] data = in.readAllBytes();
            if (cached) {
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), data);
            }
            return data;
        } finally {
            connection.disconnect();
        }
    }

    private void show(ImageView view, Bitmap bitmap) {
        // An unmeasured view falls back to the bitmap's own size here; Glide waits until the view
        // is laid out before loading.
        int width = view.getWidth() > 0 ? view.getWidth() : bitmap.getWidth();
        int height = view.getHeight() > 0 ? view.getHeight() : bitmap.getHeight();
        for (BitmapTransformation transformation : options.transforms) {
            bitmap = transformation.transform(bitmap, width, height);
        }
        view.setImageBitmap(bitmap);
    }
}
