// Stand-in for Play Billing's internal BillingBroadcastReceiver: a purchases-updated broadcast reports the owned purchases.
package c.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class a0 extends BroadcastReceiver {
    public boolean b;
    public final z c_4;
    private final k_2 listener;

    a0(z manager, k_2 listener) {
        this.c_4 = manager;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.a(w.j, new ArrayList<>(b_2.owned));
    }
}
