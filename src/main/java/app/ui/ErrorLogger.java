package app.ui;

import android.view.View;

import java.lang.reflect.Method;

import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.utils.Tools;

/**
 * Logs a failed category request and shows its error message.
 */
public class ErrorLogger implements c.a.d.q.a_2 {
    public final HomeFragment fragment;

    public ErrorLogger(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.a.d.u error) {
        View progressView = fragment.progressView;
        // The progress view can be absent, so it is hidden only when present; the request has
        // ended either way.
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        Class enclosingClass = ErrorTag.class;
        String className = enclosingClass.getName();
        class ErrorMethodTag {}
        Method enclosingMethod = ErrorMethodTag.class.getEnclosingMethod();
        String method = enclosingMethod.getName();
        // The log entry uses the ErrorTag class name and the ErrorMethodTag method name rather
        // than this class's own.
        Tools.logError(className, method, Tools.getErrorMessage(error), java.util.Arrays.toString(error.getStackTrace()));
        Tools.showToast(MainActivity.getInstance(), Tools.getErrorMessage(error));
    }
}
