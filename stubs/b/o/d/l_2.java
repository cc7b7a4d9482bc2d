// Stand-in for androidx.fragment.app.DialogFragment on the platform DialogFragment.
package b.o.d;

import android.app.Dialog;
import android.os.Bundle;

public class l_2 extends m {

    public Dialog Z0(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return Z0(savedInstanceState);
    }

    public void Y0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    public void b1(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void c1(c0 manager, String tag) {
        show(manager.f, tag);
    }
}
