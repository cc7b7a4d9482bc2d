package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

/**
 * Error listener for ProfileFragment requests. It logs first, then hands the same
 * getErrorMessage(error) text to showToast.
 */
public class DialogErrorListener implements Response.ErrorListener {

    public final ProfileFragment fragment;

    public DialogErrorListener(ProfileFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // anonymous classes give the enclosing class and method names for the log
        TransactionHelper.logError(error, new Object() {}.getClass().getEnclosingClass().getName(),
                new Object() {}.getClass().getEnclosingMethod().getName(), Tools.getErrorMessage(error));
        Tools.showToast(fragment.getActivity(),
                Tools.getErrorMessage(error));
    }
}
