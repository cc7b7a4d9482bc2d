package net.obviren.gamestation.activities;

import android.content.Context;

import app.ui.callbacks.ConfirmDialogListener;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener of the user-info request of MainActivity.loadUserInfo. It keeps the call's values so
 * that the retry button (ConfirmDialogListener) can repeat it.
 */
public class MainActivity$UserInfoListener implements c.a.d.q.b_2, c.a.d.q.a_2 {
    public final MainActivity activity;
    public final Context context;
    public final MainActivity.UserInfoCallback listener;

    public MainActivity$UserInfoListener(MainActivity activity, Context context, MainActivity.UserInfoCallback listener) {
        this.activity = activity;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void a(Object response) {
        try {
            JSONObject user = ((JSONArray) response).getJSONObject(0);
            MainActivity.userName = user.getString("user_role_id");
            MainActivity.roleTitle = user.getString("user_role_title");
            MainActivity.diamonds = user.getString("user_diamond");
            MainActivity.coins = user.getString("user_coin");
        } catch (JSONException e) {
            Tools.logException(MainActivity$UserInfoListener.class.getName(), "a", e.getMessage(), e);
        }
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public void a(c.a.d.u error) {
        Tools.showAlertDialog(context, Tools.getErrorMessage(error), true, context.getString(R.string.txt_whoops),
                context.getString(R.string.txt_try_again), new ConfirmDialogListener(this));
    }
}
