/*
 * Volley error callback for the splash screen. It logs the error and shows a dialog with the
 * no-network message whatever the error was. Try again finishes the activity and relaunches it
 * with its own intent. Cancel dismisses the dialog, sets AppController's initialized flag and
 * finishes the activity.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.OneSplashActivity;
import net.obviren.gamestation.utils.AppController;

public class VolleyErrorDialogHandler implements Response.ErrorListener {
    public final OneSplashActivity activity;

    public VolleyErrorDialogHandler(OneSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Concatenating with an empty string turns the error into text through its toString for
        // the log message.
        Log.i("Acme Volley Error: ", "" + error);
        b.b.k.f_2.a_2 alertDialog = new b.b.k.f_2.a_2(activity);

        // Setting Dialog Title
        alertDialog.a.f = activity.getResources().getString(R.string.txt_whoops);

        // Setting Dialog Message
        alertDialog.a.h = activity.getResources().getString(R.string.txt_no_network_connection_found);
        alertDialog.a.m = false;

        // Setting Positive "Try again" Button
        alertDialog.c(
                activity.getResources().getString(R.string.txt_try_again),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        //Close Current Activity
                        activity.finish();
                        //Re-Open Current Activity
                        activity.startActivity(activity.getIntent());
                    }
                });

        // Setting Negative "Cancel" Button
        alertDialog.b(
                activity.getResources().getString(R.string.txt_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The flag is set before finishing, so it reads true after a cancel even
                        // though the request failed.
                        AppController.getInstance().initialized = true;
                        activity.finish();
                    }
                });

        // Showing Alert Message
        Dialog dialog = alertDialog.a();
        // The dialog is created in every case but shown only while the activity is not already
        // closing.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

}
