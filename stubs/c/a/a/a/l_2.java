// Stand-in for Play Billing's SkuDetails.
package c.a.a.a;

import org.json.JSONObject;

public class l_2 {
    public final JSONObject b;

    public l_2(JSONObject json) {
        this.b = json;
    }

    public String a() {
        return b.optString("productId");
    }

    public String b() {
        return b.optString("type");
    }

    public String c() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + b;
    }
}
