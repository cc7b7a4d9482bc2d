// Stand-in for com.bumptech.glide.request.RequestOptions.
package c.c.a.q;

import c.c.a.m.v.k_2;

public class e_2 extends a_2<e_2> {

    public static e_2 u(k_2 strategy) {
        return new e_2().d(strategy);
    }
}
