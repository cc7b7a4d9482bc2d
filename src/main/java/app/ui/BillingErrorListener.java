package app.ui;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import c.g.b.d.g0.i_2;

/**
 * Error listener for CategoryFragment2. It hides progressView when present and passes the error,
 * the marker names and its message to c.a.c.a.a_2.x.
 */
public class BillingErrorListener implements Response.ErrorListener {
    public final CategoryFragment2 owner;

    public BillingErrorListener(CategoryFragment2 category) {
        owner = category;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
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
