package app.ui;

import android.graphics.Color;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener of the language change: logs and shows the error and clears the highlight that
 * the click put on the row.
 */
public class BackgroundErrorListener implements Response.ErrorListener {
    public final LanguageFragment fragment;
    public final View view;

    public BackgroundErrorListener(LanguageFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        c.a.c.a.a_2.x(error, BackgroundErrorListener.class.getName(), "onErrorResponse", c.g.b.d.g0.i_2.Y(error));
        c.g.b.d.g0.i_2.X0(fragment.getActivity(), c.g.b.d.g0.i_2.Y(error));
        view.setBackgroundColor(Color.TRANSPARENT);
    }
}
