package app.ui;

import android.graphics.Color;
import android.view.View;

import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

/**
 * Error listener of the language change: logs and shows the error and clears the highlight that
 * the click put on the row.
 */
public class BackgroundErrorListener implements c.a.d.q.a_2 {
    public final LanguageFragment fragment;
    public final View view;

    public BackgroundErrorListener(LanguageFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void a(c.a.d.u error) {
        TransactionHelper.logError(error, BackgroundErrorListener.class.getName(), "a", Tools.getErrorMessage(error));
        Tools.showToast(fragment.d(), Tools.getErrorMessage(error));
        view.setBackgroundColor(Color.TRANSPARENT);
    }
}
