package app.ui;

import android.view.View;

import c.a.d.u;
import c.g.b.d.g0.i_2;

/**
 * Error listener for HomeFragment. It hides progressView when present and passes the error,
 * the marker names and its message to c.a.c.a.a_2.x.
 */
public class RecentContentErrorListener implements c.a.d.q.a_2 {
    public final HomeFragment owner;

    public RecentContentErrorListener(HomeFragment home) {
        owner = home;
    }

    @Override
    public void a(u error) {
        if (owner.progressView != null) {
            owner.progressView.setVisibility(View.GONE);
        }
        class RecentContentErrorMethodOrigin {}
        c.a.c.a.a_2.x(
                error,
                RecentContentErrorOrigin.class.getName(),
                RecentContentErrorMethodOrigin.class.getEnclosingMethod().getName(),
                i_2.Y(error)
        );
    }
}
