// Stand-in for com.bumptech.glide.RequestManager.
package c.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c.c.a.q.e_2;

public class i_2 {
    // Decode as a bitmap: every load here decodes to a bitmap, so it sets nothing.
    public static final e_2 v = new e_2();
    public final b_2 k;
    public final Context l;

    public i_2(b_2 glide, Context context) {
        k = glide;
        l = context;
    }

    public h_2<Drawable> m(String url) {
        h_2<Drawable> builder = new h_2<>(k, this, Drawable.class, l);
        builder.P = url;
        builder.S = true;
        return builder;
    }

    public h_2<Bitmap> k() {
        return new h_2<>(k, this, Bitmap.class, l).a(v);
    }
}
