package ad.imagecache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Banner bitmaps by image URL, the least recently used dropped past 4 MB.
 */
public class BitmapCache {

    public static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static Bitmap getBitmap(String url) {
        return cache.get(url);
    }
}
