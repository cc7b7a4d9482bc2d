package app.ui.callbacks;

import net.obviren.gamestation.activities.OneContentLinkActivity;
import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

/**
 * Logs a content error and reports it, leaving the progress wheel as it is.
 */
public class ContentErrorReporter  implements c.a.d.q.a_2 {
    public final OneContentLinkActivity activity;
    public ContentErrorReporter(OneContentLinkActivity activity) {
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
    }
}
