// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (the reward is called for without a RewardItem).
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    default void onUserEarnedReward() {
    }
}
