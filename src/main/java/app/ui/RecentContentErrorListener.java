package app.ui;

import android.view.View;

import c.a.d.u;

import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

/**
 * Error listener for HomeFragment. It hides progressView when present and passes the error,
 * the marker names and its message to TransactionHelper.logError.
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
        TransactionHelper.logError(
                error,
                RecentContentErrorOrigin.class.getName(),
                RecentContentErrorMethodOrigin.class.getEnclosingMethod().getName(),
                Tools.getErrorMessage(error)
        );
    }
}
