/*
 * Builds a string request that carries a reward update. The user id, diamond amount, update type
 * and expiration time are fixed when the request is made and sent as form fields by getParams.
 */
package app.ui.callbacks;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import net.obviren.gamestation.activities.RewardVideoAdActivity;

public class RewardUpdateRequest extends StringRequest {
    public final RewardVideoAdActivity activity;
    public final String userId;
    public final String userDiamond;
    public final String updateDiamondType;
    public final String expirationTime;

    /**
     * All four values are stored as given; nothing here checks or formats them.
     */
    public RewardUpdateRequest(RewardVideoAdActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String userId, String userDiamond, String updateDiamondType, String expirationTime) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.userId = userId;
        this.userDiamond = userDiamond;
        this.updateDiamondType = updateDiamondType;
        this.expirationTime = expirationTime;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // Volley reads this map when it builds the body, and since the fields are final every read
        // sends the same four values.
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("user_diamond", userDiamond);
        params.put("update_diamond_type", updateDiamondType);
        params.put("expiration_time", expirationTime);
        return params;
    }
}
