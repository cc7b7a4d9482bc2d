package app.ui.callbacks;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.obviren.gamestation.activities.OneContentLinkActivity;

/**
 * Logs a content request error and reports it on the content screen.
 */
public class ContentErrorListener implements Response.ErrorListener {
    public final OneContentLinkActivity activity;
    public ContentErrorListener(OneContentLinkActivity activity) {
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
        c.g.b.d.g0.i_2.X0(activity, c.g.b.d.g0.i_2.Y(error));
        // The progress wheel is hidden even though no retry is made, so the screen stays usable.
        activity.progressWheel.setVisibility(View.GONE);
    }

}
