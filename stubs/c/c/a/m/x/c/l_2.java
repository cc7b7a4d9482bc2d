// Stand-in for com.bumptech.glide.load.resource.bitmap.DownsampleStrategy (a = FIT_CENTER).
package c.c.a.m.x.c;

public final class l_2 {
    public static final l_2 a = new l_2();
}
