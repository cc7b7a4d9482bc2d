package app.billing;

import java.util.HashMap;
import java.util.Map;

import c.a.d.q;

/**
 * Sends user_id, item_code and a devicetype_id fixed at "2". The ShopManager argument is ignored.
 */
public class ItemPurchaseRequest extends c.a.d.x.m {
    public final String userId;
    public final String itemCode;

    @SuppressWarnings({"UnusedParameters"})
    public ItemPurchaseRequest(ShopManager shopManager, int method, String url, q.b_2 listener, q.a_2 errorListener, String userId, String itemCode) {
        super(method, url, listener, errorListener);
        this.userId = userId;
        this.itemCode = itemCode;
    }

    @Override
    public Map<String, String> j() throws c.a.d.a_2 {
        HashMap hashMap = new HashMap();
        hashMap.put("user_id", this.userId);
        hashMap.put("devicetype_id", String.valueOf(2));
        hashMap.put("item_code", this.itemCode);
        return hashMap;
    }
}
