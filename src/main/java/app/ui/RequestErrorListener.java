package app.ui;

import android.util.Log;
import android.view.View;

import c.a.d.u;
import c.g.b.d.g0.i_2;

import java.util.Arrays;

import net.obviren.gamestation.activities.MainActivity;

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
        String errorMessage = i_2.Y(error);
        String stack = Arrays.toString(error.getStackTrace());
        i_2.x0(className, methodName, errorMessage, stack);
        i_2.X0(MainActivity.getInstance(), i_2.Y(error));
    }
}
