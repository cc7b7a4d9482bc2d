// Stand-in for Play Billing's internal getBuyIntent task.
package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class q implements Callable<Bundle> {
    private final b_2 client;
    private final l_2 skuDetails;

    public q(b_2 client, l_2 skuDetails, String skuType) {
        this.client = client;
        this.skuDetails = skuDetails;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(skuDetails);
    }
}
