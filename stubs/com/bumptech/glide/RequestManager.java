// Stand-in for Glide's RequestManager: starts a request for a URL, or for a bitmap.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestOptions;

public class RequestManager {
    // Decode as a bitmap: every load here decodes to a bitmap, so it sets nothing.
    public static final RequestOptions DECODE_TYPE_BITMAP = new RequestOptions();
    public final Glide glide;
    public final Context context;

    public RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    public RequestBuilder<Drawable> load(String url) {
        RequestBuilder<Drawable> builder = new RequestBuilder<>(glide, this, Drawable.class, context);
        builder.model = url;
        builder.isModelSet = true;
        return builder;
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(glide, this, Bitmap.class, context).apply(DECODE_TYPE_BITMAP);
    }
}
