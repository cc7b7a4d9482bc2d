// Stand-in for Play Billing's internal timeout handler of queryPurchaseHistoryAsync.
package c.a.a.a;

public class j0 implements Runnable {
    private final j_2 listener;

    public j0(j_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(w.l, null);
    }
}
