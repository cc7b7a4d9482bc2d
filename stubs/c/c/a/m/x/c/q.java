// Stand-in for com.bumptech.glide.load.resource.bitmap.FitCenter.
package c.c.a.m.x.c;

import android.graphics.Bitmap;

public class q extends BitmapTransformation {

    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        float scale = Math.min((float) width / source.getWidth(), (float) height / source.getHeight());
        return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
    }
}
