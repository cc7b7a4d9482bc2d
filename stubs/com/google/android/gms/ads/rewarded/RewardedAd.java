// Stand-in for Google Mobile Ads' RewardedAd: loads the same plain ad for every unit id.
package com.google.android.gms.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.RewardedAdImpl;

public abstract class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        RewardedAdImpl ad = new RewardedAdImpl();
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
    }
}
