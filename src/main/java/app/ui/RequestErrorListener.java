package app.ui;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import c.g.b.d.g0.i_2;

import java.util.Arrays;

import net.obviren.gamestation.activities.MainActivity;

/**
 * Error listener for CategoryFragment2. It hides progressView when present, reports the error and
 * shows its text through MainActivity's instance rather than this fragment.
 */
public class RequestErrorListener implements Response.ErrorListener {
    public final CategoryFragment2 owner;

    public RequestErrorListener(CategoryFragment2 category) {
        owner = category;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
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
