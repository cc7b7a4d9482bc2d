// Stand-in for com.bumptech.glide.RequestBuilder: loads its model (URL, drawable resource or bitmap) into an ImageView.
package c.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import c.c.a.m.v.k_2;
import c.c.a.m.x.c.BitmapTransformation;
import c.c.a.q.a_2;
import c.c.a.q.e_2;

public class h_2<T> {
    public Object P;
    public boolean S;
    private final b_2 glide;
    private final Context context;
    private final e_2 options = new e_2();

    public h_2(b_2 glide, i_2 requestManager, Class<T> transcodeClass, Context context) {
        this.glide = glide;
        this.context = context;
    }

    public h_2<T> a(a_2<?> requestOptions) {
        options.apply(requestOptions);
        return this;
    }

    public h_2<T> y(int resId) {
        P = resId;
        S = true;
        return this;
    }

    public void x(ImageView view) {
        glide.targets.put(view, this);
        if (options.placeholder != 0) {
            view.setImageResource(options.placeholder);
        }
        Object model = P;
        glide.executor.execute(() -> {
            Bitmap bitmap = load(model);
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

    private Bitmap load(Object model) {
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
        boolean cached = options.cache != k_2.b;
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
        int width = view.getWidth() > 0 ? view.getWidth() : bitmap.getWidth();
        int height = view.getHeight() > 0 ? view.getHeight() : bitmap.getHeight();
        for (BitmapTransformation transformation : options.transforms) {
            bitmap = transformation.transform(bitmap, width, height);
        }
        view.setImageBitmap(bitmap);
    }
}
