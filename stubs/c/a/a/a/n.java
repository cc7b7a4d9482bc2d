// Stand-in for Play Billing's internal getBuyIntentToReplaceSkus task.
package c.a.a.a;

public class n extends q {
    public n(b_2 client, d_2 params, l_2 skuDetails) {
        super(client, skuDetails, skuDetails.b());
    }
}
