// Stand-in for Play Billing's PurchaseHistoryResponseListener.
package c.a.a.a;

public interface j_2 {
    void a(e_2 result, java.util.List<i_2> records);
}
