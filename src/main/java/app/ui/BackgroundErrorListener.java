package app.ui;

import android.graphics.Color;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

/**
 * Error listener of the language change: logs and shows the error and clears the highlight that
 * the click put on the row.
 */
public class BackgroundErrorListener implements Response.ErrorListener {
    public final LanguageFragment fragment;
    public final View view;

    public BackgroundErrorListener(LanguageFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TransactionHelper.logError(error, BackgroundErrorListener.class.getName(), "onErrorResponse", Tools.getErrorMessage(error));
        Tools.showToast(fragment.getActivity(), Tools.getErrorMessage(error));
        view.setBackgroundColor(Color.TRANSPARENT);
    }
}
