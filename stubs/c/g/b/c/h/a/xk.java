// Stand-in for Google Mobile Ads' internal rewarded-ad callback holder.
package c.g.b.c.h.a;

import c.g.b.c.a.FullScreenContentCallback;
import c.g.b.c.a.OnUserEarnedRewardListener;

public class xk {
    public FullScreenContentCallback k;
    public OnUserEarnedRewardListener l;
}
