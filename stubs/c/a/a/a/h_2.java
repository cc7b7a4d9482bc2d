// Stand-in for Play Billing's Purchase, with its PurchasesResult.
package c.a.a.a;

import java.util.List;

public class h_2 {
    private final String orderId;
    private final String token;
    private final String sku;

    public h_2(String orderId, String token, String sku) {
        this.orderId = orderId;
        this.token = token;
        this.sku = sku;
    }

    public String a() {
        return orderId;
    }

    public String b() {
        return token;
    }

    public String c() {
        return sku;
    }

    public static class a_2 {
        public List<h_2> a;
        public e_2 b;

        public a_2(e_2 result, List<h_2> purchases) {
            this.b = result;
            this.a = purchases;
        }
    }
}
