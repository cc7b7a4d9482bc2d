package app.ui.callbacks;

import net.obviren.gamestation.activities.OneContentLinkActivity;
import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

/**
 * Logs and shows a failed content link request, and gives the play button back.
 */
public class ContentLinkErrorListener implements c.a.d.q.a_2 {
    public final OneContentLinkActivity activity;

    public ContentLinkErrorListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.d.u error) {
        TransactionHelper.logError(error, ContentLinkErrorListener.class.getName(), "a", Tools.getErrorMessage(error));
        Tools.showToast(activity, Tools.getErrorMessage(error));
        OneContentLinkActivity.updateButtons(activity, true);
    }
}
