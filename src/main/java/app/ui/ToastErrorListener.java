package app.ui;

import android.view.View;
import android.widget.Toast;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.utils.Tools;

/**
 * Error listener for the rename request. It logs the failure and shows the error text in a toast.
 */
public class ToastErrorListener implements c.a.d.q.a_2 {
    public final UpdateProfileFragment fragment;

    public ToastErrorListener(UpdateProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.a.d.u error) {
        // anonymous classes give the enclosing class and method names for the log
        Tools.logError(new Object() {}.getClass().getEnclosingClass().getName(),
                new Object() {}.getClass().getEnclosingMethod().getName(), Tools.getErrorMessage(error), java.util.Arrays.toString(error.getStackTrace()));
        Toast.makeText(MainActivity.getInstance(), "Error: " + error, Toast.LENGTH_LONG).show();
        // Applies the same reset as the failure branches of RenameResponseListener. The wheel is
        // hidden and the button re-enabled with its label restored, so a retry is possible.
        fragment.progressWheel.setVisibility(View.GONE);
        fragment.renameButton.setEnabled(true);
        fragment.renameButton.setText(R.string.txt_rename_with_ticket);
    }
}
