package app.ui.callbacks;

import android.content.Context;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.obviren.gamestation.activities.AddCommentActivity;

/**
 * On a failed comment post, logs the error with this class and method name, shows the error text
 * to the user and hides the progress wheel.
 */
public class AddCommentErrorHandler implements Response.ErrorListener {
    public final AddCommentActivity activity;

    public AddCommentErrorHandler(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        c.a.c.a.a_2.x(error, new Object() {}.getClass().getEnclosingClass().getName(), new Object() {}.getClass().getEnclosingMethod().getName(), c.g.b.d.g0.i_2.Y(error));
        c.g.b.d.g0.i_2.X0((Context) activity, c.g.b.d.g0.i_2.Y(error));
        activity.progressWheel.setVisibility(View.GONE);
    }
}
