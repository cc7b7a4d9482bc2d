package app.ui.callbacks;

import android.view.View;

import net.obviren.gamestation.activities.OneContentLinkActivity;
import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

/**
 * Logs a content request error and reports it on the content screen.
 */
public class ContentErrorListener implements c.a.d.q.a_2 {
    public final OneContentLinkActivity activity;
    public ContentErrorListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(c.a.d.u error) {
        // Anonymous classes give the name of this class and of this method
        TransactionHelper.logError(
                error,
                new Object() {}.getClass().getEnclosingClass().getName(),
                new Object() {}.getClass().getEnclosingMethod().getName(),
                Tools.getErrorMessage(error)
        );
        Tools.showToast(activity, Tools.getErrorMessage(error));
        // The progress wheel is hidden even though no retry is made, so the screen stays usable.
        activity.progressWheel.setVisibility(View.GONE);
    }

}
