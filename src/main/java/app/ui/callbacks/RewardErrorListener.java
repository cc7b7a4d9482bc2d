package app.ui.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.obviren.gamestation.activities.RewardVideoAdActivity;

/**
 * Logs a reward request error and reports it.
 */
public class RewardErrorListener implements Response.ErrorListener {
    public final RewardVideoAdActivity activity;

    public RewardErrorListener(RewardVideoAdActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // Anonymous classes give the name of this class and of this method
        c.a.c.a.a_2.x(
                error,
                new Object() {}.getClass().getEnclosingClass().getName(),
                new Object() {}.getClass().getEnclosingMethod().getName(),
                c.g.b.d.g0.i_2.Y(error)
        );
        // Unlike the content listeners, there is no progress wheel to hide.
        c.g.b.d.g0.i_2.X0(activity, c.g.b.d.g0.i_2.Y(error));
    }

}
