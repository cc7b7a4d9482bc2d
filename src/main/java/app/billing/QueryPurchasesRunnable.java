/*
 * Runs a query for the stored SKU list and type through the manager's b_2 client and hands the
 * outcome to the caller's m listener, setting the manager's state to 1 through a wrapping listener
 * first. A disconnected client or an empty type is answered at once with a fixed result and null
 * details. A null type throws IllegalArgumentException.
 */
package app.billing;

import android.text.TextUtils;

import c.a.a.a.b0;
import c.a.a.a.d0;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries the SKU details of the given SKUs and type, then passes the result to the listener.
 */
public class QueryPurchasesRunnable implements Runnable {

    public final BillingManager manager;
    public final List skus;
    public final String skuType;
    public final c.a.a.a.m listener;

    public QueryPurchasesRunnable(BillingManager manager, List skus, String skuType, c.a.a.a.m listener) {
        this.manager = manager;
        this.skus = skus;
        this.skuType = skuType;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Copies the caller's list, so later changes to it do not alter the SKUs sent to the
        // client.
        final List list = new ArrayList<>(skus);
        String str = skuType;
        if (str != null) {
            final c.a.a.a.a_2 billingClient = manager.billingClient;
            // Every outcome below passes through this wrapper, so state becomes 1 even on failure.
            c.a.a.a.m listener = new c.a.a.a.m() {
                @Override
                public void a(c.a.a.a.e_2 result, List<c.a.a.a.l_2> details) {
                    manager.state = 1;
                    QueryPurchasesRunnable.this.listener.a(result, details);
                }
            };

            final c.a.a.a.b_2 billingClient1 = (c.a.a.a.b_2) billingClient;

            if (!billingClient1.b()) {
                // A disconnected client yields w.k without any attempt to connect.
                listener.a(c.a.a.a.w.k, null);
            } else if (TextUtils.isEmpty(str)) {
                c.g.b.c.h.m.b_2.g("BillingClient", "Please fix the input params. SKU type can't be empty.");
                listener.a(c.a.a.a.w.f, null);
            } else {
                // Both values of o submit the same b0 with a 30000 ms timeout and a d0 built on
                // the wrapper. A null return from d makes the wrapper receive f() with null
                // details.
                if (billingClient1.o) {
                    if (billingClient1.d(new b0(billingClient1, str, list, null, listener), 30000L, new d0(listener)) == null) {
                        listener.a(billingClient1.f(), null);
                    }
                } else {
                    if (billingClient1.d(new b0(billingClient1, str, list, null, listener), 30000L, new d0(listener)) == null) {
                        listener.a(billingClient1.f(), null);
                    }
                }
            }
        } else {
            throw new IllegalArgumentException("SKU type must be set");
        }
    }
}
