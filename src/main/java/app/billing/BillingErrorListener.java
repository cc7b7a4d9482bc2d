package app.billing;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Re-enables the purchase buttons after a failed request, so another attempt can be made.
 */
public class BillingErrorListener implements Response.ErrorListener {
    public final ShopManager owner;

    public BillingErrorListener(ShopManager owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        c.a.c.a.a_2.x(error, new Object() {}.getClass().getEnclosingClass().getName(), new Object() {}.getClass().getEnclosingMethod().getName(), c.g.b.d.g0.i_2.Y(error));
        c.g.b.d.g0.i_2.V0(owner.rootView, c.g.b.d.g0.i_2.Y(error));
        owner.setPurchaseButtonsEnabled(true);
    }
}
