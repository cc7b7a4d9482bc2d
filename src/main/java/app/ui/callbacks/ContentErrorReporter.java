package app.ui.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.obviren.gamestation.activities.OneContentLinkActivity;

/**
 * Logs a content error and reports it, leaving the progress wheel as it is.
 */
public class ContentErrorReporter  implements Response.ErrorListener {
    public final OneContentLinkActivity activity;
    public ContentErrorReporter(OneContentLinkActivity activity) {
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
    }
}
