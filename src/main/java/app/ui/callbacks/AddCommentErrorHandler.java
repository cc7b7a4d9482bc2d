package app.ui.callbacks;

import android.content.Context;
import android.view.View;

import net.obviren.gamestation.activities.AddCommentActivity;
import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

/**
 * On a failed comment post, logs the error with this class and method name, shows the error text
 * to the user and hides the progress wheel.
 */
public class AddCommentErrorHandler implements c.a.d.q.a_2 {
    public final AddCommentActivity activity;

    public AddCommentErrorHandler(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.d.u error) {
        TransactionHelper.logError(error, new Object() {}.getClass().getEnclosingClass().getName(), new Object() {}.getClass().getEnclosingMethod().getName(), Tools.getErrorMessage(error));
        Tools.showToast((Context) activity, Tools.getErrorMessage(error));
        activity.progressWheel.setVisibility(View.GONE);
    }
}
