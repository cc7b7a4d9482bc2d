package app.ui.callbacks;

import net.obviren.gamestation.activities.OneSplashActivity;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Caches each role's level in AppController.cacheMap under its user_role_id. A later entry with
 * the same id overwrites the earlier one.
 */
public class RoleListResponseHandler implements c.a.d.q.b_2 {
    public final OneSplashActivity activity;

    public RoleListResponseHandler(OneSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        JSONArray result = (JSONArray) response;
        for (int m = 0; m < result.length(); m++) {
            try {
                JSONObject jsonData = result.getJSONObject(m);
                String user_role_id = jsonData.getString("user_role_id");
                Integer user_role_level = Tools.parseInteger(jsonData.getString("user_role_level"), Integer.MAX_VALUE);
                ((AppController) activity.getApplication()).cacheMap.put(user_role_id, user_role_level);
            } catch (JSONException e) {
                // A malformed entry is logged and skipped, and the remaining entries are still
                // cached.
                Tools.logException(Thread.currentThread().getStackTrace()[1].getClassName(), Thread.currentThread().getStackTrace()[1].getMethodName(), e.getMessage(), e);
            }
        }
    }
}
