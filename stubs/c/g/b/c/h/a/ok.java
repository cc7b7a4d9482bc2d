// Stand-in for Google Mobile Ads' internal RewardedAd: a plain ad whose showing calls the content callbacks and grants the reward.
package c.g.b.c.h.a;

import c.g.b.c.a.e0.RewardedAd;
import c.g.b.c.f.ObjectWrapper;

public class ok extends RewardedAd {
    public final xk c_4 = new xk();
    public final fk a = new fk() {
        private xk callbacks;

        @Override
        public void t2(xk callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public void O(ObjectWrapper<?> activity) {
            callbacks.k.c();
            callbacks.l.onUserEarnedReward();
            callbacks.k.a();
        }
    };
}
