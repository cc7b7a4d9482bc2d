package app.content.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs a failed gacha image request under this class and method name.
 */
public class ErrorLogListener implements Response.ErrorListener {

    public ErrorLogListener(GachaListAdapter gachaListAdapter) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Local classes used to look up this class and method name for the log
        class ErrorLogTagHolder {
        }
        class ErrorLogMethodHolder {
        }
        // The local classes' enclosing class is ErrorLogListener and their enclosing method is a,
        // which gives the log tag without hard-coded strings.
        c.a.c.a.a_2.x(error, ErrorLogTagHolder.class.getEnclosingClass().getName()
                , ErrorLogMethodHolder.class.getEnclosingMethod().getName(), c.g.b.d.g0.i_2.Y(error));
    }
}
