// Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy: a (ALL) keeps fetched images in the cache folder, b (NONE) does not.
package c.c.a.m.v;

public final class k_2 {
    public static final k_2 a = new k_2();
    public static final k_2 b = new k_2();
}
