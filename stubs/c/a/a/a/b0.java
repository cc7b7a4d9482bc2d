// Stand-in for Play Billing's internal querySkuDetailsAsync task: lists each SKU asked for, with a price text.
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class b0 implements Callable<Void> {
    private final b_2 client;
    private final String skuType;
    private final List<String> skus;
    private final m listener;

    public b0(b_2 client, String skuType, List skus, String unused, m listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() throws JSONException {
        List<l_2> details = new ArrayList<>();
        for (String sku : skus) {
            if (!sku.isEmpty()) {
                details.add(new l_2(new JSONObject().put("productId", sku).put("type", skuType)
                        .put("title", sku).put("price", "$0.99")));
            }
        }
        client.post(() -> listener.a(w.j, details));
        return null;
    }
}
