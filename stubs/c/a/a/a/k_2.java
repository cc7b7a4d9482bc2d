// Stand-in for Play Billing's PurchasesUpdatedListener.
package c.a.a.a;

public interface k_2 {
    void a(e_2 result, java.util.List<h_2> purchases);
}
