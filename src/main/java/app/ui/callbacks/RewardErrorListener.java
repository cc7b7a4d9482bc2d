package app.ui.callbacks;

import net.obviren.gamestation.activities.RewardVideoAdActivity;
import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

/**
 * Logs a reward request error and reports it.
 */
public class RewardErrorListener implements c.a.d.q.a_2 {
    public final RewardVideoAdActivity activity;

    public RewardErrorListener(RewardVideoAdActivity activity) {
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
        // Unlike the content listeners, there is no progress wheel to hide.
        Tools.showToast(activity, Tools.getErrorMessage(error));
    }

}
