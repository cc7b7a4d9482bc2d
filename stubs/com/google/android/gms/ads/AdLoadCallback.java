// Stand-in for Google Mobile Ads' AdLoadCallback: onAdLoaded hands on the loaded ad.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }
}
