package app.content.adapter;

import c.a.d.q;
import c.a.d.u;

import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

/**
 * Logs a failed gacha image request under this class and method name.
 */
public class ErrorLogListener implements q.a_2 {

    public ErrorLogListener(GachaListAdapter gachaListAdapter) {
    }

    @Override
    public void a(u error) {
        // Local classes used to look up this class and method name for the log
        class ErrorLogTagHolder {
        }
        class ErrorLogMethodHolder {
        }
        // The local classes' enclosing class is ErrorLogListener and their enclosing method is a,
        // which gives the log tag without hard-coded strings.
        TransactionHelper.logError(error, ErrorLogTagHolder.class.getEnclosingClass().getName()
                , ErrorLogMethodHolder.class.getEnclosingMethod().getName(), Tools.getErrorMessage(error));
    }
}
