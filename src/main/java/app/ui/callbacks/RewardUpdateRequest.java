package app.ui.callbacks;

import java.util.HashMap;
import java.util.Map;

import net.obviren.gamestation.activities.RewardVideoAdActivity;

/**
 * Sends a diamond balance update for a user.
 */
public class RewardUpdateRequest extends c.a.d.x.m {
    public final RewardVideoAdActivity activity;
    public final String userId;
    public final String userDiamond;
    public final String updateDiamondType;
    public final String expirationTime;

    public RewardUpdateRequest(RewardVideoAdActivity activity, int method, String url, c.a.d.q.b_2 listener, c.a.d.q.a_2 errorListener, String userId, String userDiamond, String updateDiamondType, String expirationTime) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.userId = userId;
        this.userDiamond = userDiamond;
        this.updateDiamondType = updateDiamondType;
        this.expirationTime = expirationTime;
    }

    @Override
    public Map<String, String> j() throws c.a.d.a_2 {
        // All four values are sent as the strings given. The amount and expiration time are not
        // parsed or checked, and null values are put into the map as they are.
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("user_diamond", userDiamond);
        params.put("update_diamond_type", updateDiamondType);
        params.put("expiration_time", expirationTime);
        return params;
    }
}
