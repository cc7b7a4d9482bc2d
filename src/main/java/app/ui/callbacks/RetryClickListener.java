/*
 * Dialog button listener for UserProfileParser's parse-error dialog: it restarts the splash screen
 * by finishing it and launching the intent that started it.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

public class RetryClickListener implements DialogInterface.OnClickListener {
    public final UserProfileParser parent;

    public RetryClickListener(UserProfileParser parent) {
        this.parent = parent;
    }

    /**
     * The same intent is reused, so any extras the activity was started with carry into the new
     * instance.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        {
            //Close Current Activity
            parent.activity.finish();
            //Re-Open Current Activity
            parent.activity.startActivity(parent.activity.getIntent());
        }
    }
}
