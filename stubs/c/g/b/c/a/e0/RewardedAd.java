// Stand-in for Google Mobile Ads' RewardedAd: loads the same plain ad for every unit id.
package c.g.b.c.a.e0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.g.b.c.a.AdRequest;
import c.g.b.c.h.a.ok;

public abstract class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        ok ad = new ok();
        new Handler(Looper.getMainLooper()).post(() -> callback.b(ad));
    }
}
