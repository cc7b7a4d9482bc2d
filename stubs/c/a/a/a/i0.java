// Stand-in for Play Billing's internal queryPurchaseHistoryAsync task: every purchase the account made.
package c.a.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class i0 implements Callable<Void> {
    private final b_2 client;
    private final j_2 listener;

    public i0(b_2 client, String skuType, j_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        List<i_2> records = new ArrayList<>(b_2.history);
        client.post(() -> listener.a(w.j, records));
        return null;
    }
}
