// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener.
package c.g.b.c.a;

public interface OnUserEarnedRewardListener {
    default void onUserEarnedReward() {
    }
}
