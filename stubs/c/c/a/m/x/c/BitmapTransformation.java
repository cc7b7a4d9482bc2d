// Stand-in for com.bumptech.glide.load.resource.bitmap.BitmapTransformation: changes a decoded bitmap for a target size.
package c.c.a.m.x.c;

import android.graphics.Bitmap;

public abstract class BitmapTransformation {

    public abstract Bitmap transform(Bitmap source, int width, int height);
}
