// Stand-in for Google Mobile Ads' internal RewardedAd: a plain ad whose showing calls the content callbacks and grants the reward.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.dynamic.IObjectWrapper;

public class RewardedAdImpl extends RewardedAd {
    public final RewardedAdCallbacks callbacks = new RewardedAdCallbacks();
    public final IRewardedAd delegate = new IRewardedAd() {
        private RewardedAdCallbacks callbacks;

        @Override
        public void setCallbacks(RewardedAdCallbacks callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public void show(IObjectWrapper activity) {
            callbacks.fullScreenContentCallback.onAdShowedFullScreenContent();
            callbacks.onUserEarnedRewardListener.onUserEarnedReward();
            callbacks.fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    };
}
