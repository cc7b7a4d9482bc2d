/*
 * Restarts the splash activity of the owning SettingsResponseListener by finishing it and starting
 * its own intent again.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

public class RestartDialogListener implements DialogInterface.OnClickListener {
    public final SettingsResponseListener owner;
    public RestartDialogListener(SettingsResponseListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any button of the dialog restarts the activity.
        owner.activity.finish();
        owner.activity.startActivity(owner.activity.getIntent());
    }
}
