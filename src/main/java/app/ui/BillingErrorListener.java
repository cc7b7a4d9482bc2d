package app.ui;

import android.view.View;

import c.a.d.u;
import c.g.b.d.g0.i_2;

/**
 * Error listener for HomeFragment. It hides progressView when present and passes the error,
 * the marker names and its message to c.a.c.a.a_2.x.
 */
public class BillingErrorListener implements c.a.d.q.a_2 {
    public final HomeFragment owner;

    public BillingErrorListener(HomeFragment home) {
        owner = home;
    }

    @Override
    public void a(u error) {
        if (owner.progressView != null) {
            owner.progressView.setVisibility(View.GONE);
        }
        class BillingErrorMethodOrigin {}
        c.a.c.a.a_2.x(
                error,
                BillingErrorOrigin.class.getName(),
                BillingErrorMethodOrigin.class.getEnclosingMethod().getName(),
                i_2.Y(error)
        );
    }
}
