// Stand-in for Play Billing's ConsumeResponseListener under its real name; c.a.a.a.g_2 is the same listener.
package c.a.a.a;

public interface ConsumeResponseListener extends g_2 {
    void onConsumeResponse(BillingResult result, String purchaseToken);

    default void a(e_2 result, String purchaseToken) {
        onConsumeResponse(result, purchaseToken);
    }
}
