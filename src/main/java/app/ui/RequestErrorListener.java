package app.ui;

import android.util.Log;
import android.view.View;

import c.a.d.u;

import java.util.Arrays;

import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.utils.Tools;

/**
 * Error listener for HomeFragment. It hides progressView when present, reports the error and
 * shows its text through MainActivity's instance rather than this fragment.
 */
public class RequestErrorListener implements c.a.d.q.a_2 {
    public final HomeFragment owner;

    public RequestErrorListener(HomeFragment home) {
        owner = home;
    }

    @Override
    public void a(u error) {
        if (owner.progressView != null) {
            owner.progressView.setVisibility(View.GONE);
        }
        Log.i("Acme Volley Error: ", error + "");
        // The reported class name is that of the empty RequestErrorOrigin marker, not this
        // listener.
        String className = RequestErrorOrigin.class.getName();
        class RequestErrorMethodOrigin {}
        String methodName = RequestErrorMethodOrigin.class.getEnclosingMethod().getName();
        String errorMessage = Tools.getErrorMessage(error);
        String stack = Arrays.toString(error.getStackTrace());
        Tools.logError(className, methodName, errorMessage, stack);
        Tools.showToast(MainActivity.getInstance(), Tools.getErrorMessage(error));
    }
}
