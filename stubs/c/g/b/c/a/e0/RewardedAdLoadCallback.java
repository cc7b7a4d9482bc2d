// Stand-in for Google Mobile Ads' RewardedAdLoadCallback: b(ad) is onAdLoaded.
package c.g.b.c.a.e0;

public abstract class RewardedAdLoadCallback {
    public void b(Object ad) {
    }
}
