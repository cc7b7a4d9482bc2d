// Stand-in for Play Billing's PurchaseHistoryRecord.
package c.a.a.a;

public class i_2 {
    private final h_2 purchase;

    public i_2(h_2 purchase) {
        this.purchase = purchase;
    }

    public String a() {
        return purchase.b();
    }

    public String b() {
        return purchase.c();
    }
}
