package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for ProfileFragment requests. It logs first, then hands the same Y(error) text to
 * X0.
 */
public class DialogErrorListener implements Response.ErrorListener {

    public final ProfileFragment _this;

    public DialogErrorListener(ProfileFragment _this) {

        this._this = _this;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // anonymous classes give the enclosing class and method names for the log
        c.a.c.a.a_2.x(error, new Object() {}.getClass().getEnclosingClass().getName(),
                new Object() {}.getClass().getEnclosingMethod().getName(), c.g.b.d.g0.i_2.Y(error));
        c.g.b.d.g0.i_2.X0(_this.getActivity(),
                c.g.b.d.g0.i_2.Y(error));
    }
}
