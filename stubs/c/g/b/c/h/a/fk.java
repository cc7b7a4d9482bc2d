// Stand-in for Google Mobile Ads' internal IRewardedAd.
package c.g.b.c.h.a;

import android.os.RemoteException;

import c.g.b.c.f.ObjectWrapper;

public interface fk {
    void t2(xk callbacks) throws RemoteException;

    void O(ObjectWrapper<?> activity) throws RemoteException;
}
