package app.ui.callbacks;

import android.view.View;

import net.obviren.gamestation.activities.OneContentLinkActivity;
import net.obviren.gamestation.utils.Tools;

/**
 * Reports a content request error without logging it.
 */
public class ContentErrorDismissListener  implements c.a.d.q.a_2 {
    public final OneContentLinkActivity activity;

    public ContentErrorDismissListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.d.u error) {
        Tools.showToast(activity, Tools.getErrorMessage(error));
        activity.progressWheel.setVisibility(View.GONE);
    }

}
