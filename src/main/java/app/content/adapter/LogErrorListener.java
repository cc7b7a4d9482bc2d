package app.content.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LogErrorListener implements Response.ErrorListener {

    @SuppressWarnings({"UnusedParameters"})
    public LogErrorListener(RankingAdapter adapter) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The anonymous Object subclasses supply this class and method name at runtime.
        c.a.c.a.a_2.x(error, new Object() {}.getClass().getEnclosingClass().getName(), new Object() {}.getClass().getEnclosingMethod().getName(), c.g.b.d.g0.i_2.Y(error));
    }
}
