// Stand-in for Play Billing's internal BillingBroadcastManager.
package c.a.a.a;

import android.content.Context;

public class z {
    public final Context a;
    public final a0 b;

    z(Context context, k_2 listener) {
        this.a = context;
        this.b = new a0(this, listener);
    }
}
