package app.content.adapter;

import c.a.d.q;
import c.a.d.u;

import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

public class LogErrorListener implements q.a_2 {

    @SuppressWarnings({"UnusedParameters"})
    public LogErrorListener(RankingAdapter adapter) {
    }

    @Override
    public void a(u error) {
        // The anonymous Object subclasses supply this class and method name at runtime.
        TransactionHelper.logError(error, new Object() {}.getClass().getEnclosingClass().getName(), new Object() {}.getClass().getEnclosingMethod().getName(), Tools.getErrorMessage(error));
    }
}
