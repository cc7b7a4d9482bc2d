// Stand-in for Google Mobile Ads' internal rewarded-ad interface: takes the callbacks, then shows the ad.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface IRewardedAd {
    void setCallbacks(RewardedAdCallbacks callbacks) throws RemoteException;

    void show(IObjectWrapper activity) throws RemoteException;
}
