// Stand-in for Play Billing's internal queryPurchases task: the purchases the account owns and has not consumed.
package c.a.a.a;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class p implements Callable<h_2.a_2> {
    public p(b_2 client, String skuType) {
    }

    @Override
    public h_2.a_2 call() {
        return new h_2.a_2(w.j, new ArrayList<>(b_2.owned));
    }
}
