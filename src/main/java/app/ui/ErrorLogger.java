package app.ui;

import android.view.View;

import java.lang.reflect.Method;

import net.obviren.gamestation.activities.MainActivity;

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
        c.g.b.d.g0.i_2.x0(className, method, c.g.b.d.g0.i_2.Y(error), java.util.Arrays.toString(error.getStackTrace()));
        c.g.b.d.g0.i_2.X0(MainActivity.getInstance(), c.g.b.d.g0.i_2.Y(error));
    }
}
