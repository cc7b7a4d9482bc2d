// Stand-in for Glide's DiskCacheStrategy: ALL keeps fetched images in the cache folder, NONE does not.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();
}
