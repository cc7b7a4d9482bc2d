// Stand-in for Play Billing's BillingClientStateListener.
package c.a.a.a;

public interface c_2 {
    void a(e_2 result);
}
