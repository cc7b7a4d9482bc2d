// Stand-in for Play Billing's BillingClientImpl: always connected to a stand-in Play Store that keeps the account's purchases in memory.
package c.a.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class b_2 extends c.a.a.a.a_2 {
    static final List<h_2> owned = new ArrayList<>();
    static final List<i_2> history = new ArrayList<>();

    public int a = 2;
    public String b = "3.0.3";
    public z d;
    public Context e;
    public a_2 g;
    public boolean h = true;
    public boolean i = true;
    public boolean j = true;
    public boolean l = true;
    public boolean o = true;
    public boolean p;
    public String r;
    public ResultReceiver s;
    private final k_2 purchasesListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String pendingSku;

    public b_2(boolean enablePendingPurchases, Context context, k_2 listener) {
        this.p = enablePendingPurchases;
        this.e = context.getApplicationContext();
        this.purchasesListener = listener;
        this.d = new z(e, listener);
        this.s = new ResultReceiver(main) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                purchaseFinished(code, data);
            }
        };
    }

    @Override
    public boolean b() {
        return a == 2;
    }

    public void c(e_2 result) {
        purchasesListener.a(result, null);
    }

    public Future d(Callable task, long timeoutMs, Runnable onTimeout) {
        FutureTask future = new FutureTask(task);
        future.run();
        return future;
    }

    public e_2 f() {
        return a == 0 || a == 3 ? w.k : w.i;
    }

    @Override
    public void a(f_2 params, g_2 listener) {
        h_2 consumed = null;
        for (h_2 purchase : owned) {
            if (purchase.b().equals(params.a)) {
                consumed = purchase;
            }
        }
        e_2 result = !b() ? w.k : consumed == null ? w.of(8, "Item is not owned by the user.") : w.j;
        owned.remove(consumed);
        post(() -> listener.a(result, params.a));
    }

    void post(Runnable runnable) {
        main.post(runnable);
    }

    Bundle buyIntent(l_2 skuDetails) {
        pendingSku = skuDetails.a();
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        return bundle;
    }

    private void purchaseFinished(int code, Bundle data) {
        String sku = pendingSku;
        pendingSku = null;
        if (code != 0 || sku == null) {
            purchasesListener.a(w.of(code, data.getString("DEBUG_MESSAGE", "")), null);
            return;
        }
        String token = UUID.randomUUID().toString();
        h_2 purchase = new h_2("GPA." + token.substring(0, 8), token, sku);
        owned.add(purchase);
        history.add(new i_2(purchase));
        purchasesListener.a(w.j, Collections.singletonList(purchase));
    }

    public class a_2 implements ServiceConnection {
        private final c_2 listener;

        public a_2(c_2 listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            a = 2;
            listener.a(w.j);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            a = 0;
        }
    }
}
