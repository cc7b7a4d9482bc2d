/*
 * Click listener that calls dismiss on the AlertDialogFragment it was built with; the host
 * fragment argument is accepted but never stored.
 */
package app.ui;

import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    public final AlertDialogFragment dialog;

    public DialogDismissListener(HostFragment fragment, AlertDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        dialog.dismiss();

    }
}
