package net.obviren.gamestation.activities;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.ui.callbacks.ConfirmDialogListener;

import c.g.b.d.g0.i_2;

import net.obviren.gamestation.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener of the user-info request of MainActivity.loadUserInfo. It keeps the call's values so
 * that the retry button (ConfirmDialogListener) can repeat it.
 */
public class MainActivity$UserInfoListener implements Response.Listener, Response.ErrorListener {
    public final MainActivity activity;
    public final Context context;
    public final MainActivity.UserInfoCallback listener;

    public MainActivity$UserInfoListener(MainActivity activity, Context context, MainActivity.UserInfoCallback listener) {
        this.activity = activity;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResponse(Object response) {
        try {
            JSONObject user = ((JSONArray) response).getJSONObject(0);
            MainActivity.userName = user.getString("user_role_id");
            MainActivity.roleTitle = user.getString("user_role_title");
            MainActivity.diamonds = user.getString("user_diamond");
            MainActivity.coins = user.getString("user_coin");
        } catch (JSONException e) {
            i_2.w0(MainActivity$UserInfoListener.class.getName(), "onResponse", e.getMessage(), e);
        }
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        i_2.U0(context, i_2.Y(error), true, context.getString(R.string.txt_whoops),
                context.getString(R.string.txt_try_again), new ConfirmDialogListener(this));
    }
}
