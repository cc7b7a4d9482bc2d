package app.ui;

import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

/**
 * Only logs request errors. The fragment passed in is not kept, so nothing on screen changes.
 */
public class ExceptionLogger implements c.a.d.q.a_2 {

    public ExceptionLogger(GachaListFragment gachaListFragment) {
    }

    @Override
    public void a(c.a.d.u error) {
        // anonymous classes give the enclosing class and method names for the log
        TransactionHelper.logError(error, new Object() {}.getClass().getEnclosingClass().getName(),
                new Object() {}.getClass().getEnclosingMethod().getName(), Tools.getErrorMessage(error));
    }
}
