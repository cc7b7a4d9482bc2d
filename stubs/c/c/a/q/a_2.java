// Stand-in for com.bumptech.glide.request.BaseRequestOptions: the options the files set.
package c.c.a.q;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import c.c.a.m.v.k_2;
import c.c.a.m.x.c.BitmapTransformation;
import c.c.a.m.x.c.l_2;

public abstract class a_2<T extends a_2<T>> {
    public boolean I;
    public int placeholder;
    public k_2 cache;
    public List<BitmapTransformation> transforms = Collections.emptyList();

    public T q(l_2 strategy, BitmapTransformation transformation) {
        transforms = Collections.singletonList(transformation);
        return self();
    }

    public T s(BitmapTransformation... transformations) {
        transforms = Arrays.asList(transformations);
        return self();
    }

    public T i(int resId) {
        placeholder = resId;
        return self();
    }

    public T d(k_2 strategy) {
        cache = strategy;
        return self();
    }

    // dontAnimate(): images are set without an animation here anyway.
    public T e() {
        return self();
    }

    public void apply(a_2<?> other) {
        if (other.placeholder != 0) {
            placeholder = other.placeholder;
        }
        if (other.cache != null) {
            cache = other.cache;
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
