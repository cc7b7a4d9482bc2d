// Stand-in for Play Billing's internal getBuyIntentExtraParams task.
package c.a.a.a;

import android.os.Bundle;

public class o extends q {
    public o(b_2 client, int apiVersion, l_2 skuDetails, String skuType, d_2 params, Bundle extraParams) {
        super(client, skuDetails, skuType);
    }
}
