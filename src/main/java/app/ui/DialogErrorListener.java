package app.ui;

import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

/**
 * Error listener for ProfileFragment requests. It logs first, then hands the same
 * getErrorMessage(error) text to showToast.
 */
public class DialogErrorListener implements c.a.d.q.a_2 {

    public final ProfileFragment fragment;

    public DialogErrorListener(ProfileFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void a(c.a.d.u error) {
        // anonymous classes give the enclosing class and method names for the log
        TransactionHelper.logError(error, new Object() {}.getClass().getEnclosingClass().getName(),
                new Object() {}.getClass().getEnclosingMethod().getName(), Tools.getErrorMessage(error));
        Tools.showToast(fragment.d(),
                Tools.getErrorMessage(error));
    }
}
