package app.ui;

import android.view.View;

import c.a.d.u;

import net.obviren.gamestation.utils.Tools;

/**
 * Error listener for CategoryFragment2. It hides progressView when present and passes the error,
 * the marker names and its message to c.a.c.a.a_2.x.
 */
public class BillingErrorListener implements c.a.d.q.a_2 {
    public final CategoryFragment2 owner;

    public BillingErrorListener(CategoryFragment2 category) {
        owner = category;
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
                Tools.getErrorMessage(error)
        );
    }
}
