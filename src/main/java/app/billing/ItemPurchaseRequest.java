/*
 * Builds a Volley string request that sends a user id, a device type and an item code as form
 * parameters; the ShopManager argument is accepted but not kept.
 */
package app.billing;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ItemPurchaseRequest extends StringRequest {
    public final String userId;
    public final String itemCode;

    @SuppressWarnings({"UnusedParameters"})
    public ItemPurchaseRequest(ShopManager shopManager, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String userId, String itemCode) {
        super(method, url, listener, errorListener);
        this.userId = userId;
        this.itemCode = itemCode;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // A new map is built on every call from the two final fields, so repeated calls give the
        // same values.
        HashMap hashMap = new HashMap();
        hashMap.put("user_id", this.userId);
        // The device type is always sent as the string "2", whatever device runs the app.
        hashMap.put("devicetype_id", String.valueOf(2));
        hashMap.put("item_code", this.itemCode);
        return hashMap;
    }
}
