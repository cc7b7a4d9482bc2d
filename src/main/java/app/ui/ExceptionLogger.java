/*
 * Logs a failed request through TransactionHelper.logError, with the enclosing class and method
 * names and the text from Tools.getErrorMessage. Nothing is shown to the user.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

public class ExceptionLogger implements Response.ErrorListener {

    /**
     * The fragment argument is not stored, so the listener holds no state.
     */
    public ExceptionLogger(GachaListFragment gachaListFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // anonymous classes give the enclosing class and method names for the log
        TransactionHelper.logError(error, new Object() {}.getClass().getEnclosingClass().getName(),
                new Object() {}.getClass().getEnclosingMethod().getName(), Tools.getErrorMessage(error));
    }
}
