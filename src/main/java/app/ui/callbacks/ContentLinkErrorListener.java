package app.ui.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.obviren.gamestation.activities.OneContentLinkActivity;

/**
 * Logs and shows a failed content link request, and gives the play button back.
 */
public class ContentLinkErrorListener implements Response.ErrorListener {
    public final OneContentLinkActivity activity;

    public ContentLinkErrorListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        c.a.c.a.a_2.x(error, ContentLinkErrorListener.class.getName(), "onErrorResponse", c.g.b.d.g0.i_2.Y(error));
        c.g.b.d.g0.i_2.X0(activity, c.g.b.d.g0.i_2.Y(error));
        OneContentLinkActivity.updateButtons(activity, true);
    }
}
