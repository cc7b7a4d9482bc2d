// Stand-in for Glide's BaseRequestOptions: a placeholder, a disk cache strategy and bitmap transformations.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    public boolean isScaleOnlyOrNoTransform;
    public int placeholderId;
    public DiskCacheStrategy diskCacheStrategy;
    public List<BitmapTransformation> transforms = Collections.emptyList();

    /**
     * The downsample strategy is ignored in this stub; Glide also applies it to decoding.
     */
    public T transform(DownsampleStrategy strategy, BitmapTransformation transformation) {
        transforms = Collections.singletonList(transformation);
        return self();
    }

    public T transform(BitmapTransformation... transformations) {
        transforms = Arrays.asList(transformations);
        return self();
    }

    public T placeholder(int resId) {
        placeholderId = resId;
        return self();
    }

    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return self();
    }

    // Images are set without an animation here anyway.
    public T dontAnimate() {
        return self();
    }

    /**
     * Only a nonzero placeholder, a non-null strategy or a non-empty transform list is copied;
     * Glide copies whatever the other options explicitly set.
     */
    public void apply(BaseRequestOptions<?> other) {
        if (other.placeholderId != 0) {
            placeholderId = other.placeholderId;
        }
        if (other.diskCacheStrategy != null) {
            diskCacheStrategy = other.diskCacheStrategy;
        }
        if (!other.transforms.isEmpty()) {
            transforms = other.transforms;
        }
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
