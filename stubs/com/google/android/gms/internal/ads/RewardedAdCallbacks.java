// Stand-in for Google Mobile Ads' internal rewarded-ad callback holder.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAdCallbacks {
    public FullScreenContentCallback fullScreenContentCallback;
    public OnUserEarnedRewardListener onUserEarnedRewardListener;
}
