/*
 * Builds a dialog from public fields that a caller sets before the dialog is created. With
 * layoutResId at 0 it uses the platform builder's own title, message and a single button that
 * cancels the dialog. Otherwise it inflates the given layout, fills optional title and message
 * text views and three optional buttons found by id, then hands the inflated view to
 * viewInflatedListener. The dialog dismisses itself whenever the fragment pauses.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.obviren.gamestation.R;

public class AlertDialogFragment extends DialogFragment {

    /**
     * Called with the inflated custom layout of the dialog.
     */
    public interface ViewInflatedListener {
        void onViewInflated(View view);
    }

    /**
     * The inflated custom layout of the dialog.
     */
    public View dialogView = null;
    /**
     * Called last in the custom-layout path, after texts and buttons are set, so it can override
     * any of them; never called when layoutResId is 0.
     */
    public ViewInflatedListener viewInflatedListener = null;
    /**
     * 0 selects the builder path; any other value must be a layout resource id that can be
     * inflated.
     */
    public int layoutResId = 0;
    public String title = null;
    public String message = null;
    public String positiveButtonText = null;
    public View.OnClickListener positiveButtonListener = null;
    public String neutralButtonText = null;
    public View.OnClickListener neutralButtonListener = null;
    public String negativeText = null;
    public View.OnClickListener negativeListener = null;

    public AlertDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // In this path only title, message and negativeText are read; the other button texts and
        // all click listeners are ignored.
        if (layoutResId == 0) {
            if (title != null) {
                builder.setTitle(title);
            }
            if (message != null) {
                builder.setMessage(message);
            }
            if (negativeText != null) {
                // negativeText labels the builder's positive slot, and pressing that button
                // cancels the dialog.
                builder.setPositiveButton(negativeText, (dialog, id) -> {
                    dialog.cancel();
                });
            }
        } else {
            // Inflate and set the layout for the dialog
            // Pass null as the parent view because its going in the dialog layout
            dialogView = inflater.inflate(layoutResId, null);
            builder.setView(dialogView);
            // Each view is looked up by id and skipped when the layout lacks it, so one layout may
            // leave out any of the title, message or buttons.
            if (dialogView.findViewById(R.id.txvAlertDialogTitle) != null && title != null) {
                ((TextView) dialogView.findViewById(R.id.txvAlertDialogTitle)).setText(title);
            }
            if (dialogView.findViewById(R.id.txvAlertDialogMessage) != null && message != null) {
                ((TextView) dialogView.findViewById(R.id.txvAlertDialogMessage)).setText(message);
            }
            if (dialogView.findViewById(R.id.btnNegative) != null) {
                if (negativeText != null) {
                    ((Button) dialogView.findViewById(R.id.btnNegative)).setText(negativeText);
                }
                // A button with no listener is made INVISIBLE rather than GONE, so it keeps its
                // space in the layout; its text is still set when given.
                if (negativeListener != null) {
                    dialogView.findViewById(R.id.btnNegative).setVisibility(View.VISIBLE);
                    dialogView.findViewById(R.id.btnNegative).setOnClickListener(negativeListener);
                } else
                    dialogView.findViewById(R.id.btnNegative).setVisibility(View.INVISIBLE);
            }
            if (dialogView.findViewById(R.id.btnNeutral) != null) {
                if (neutralButtonText != null) {
                    ((Button) dialogView.findViewById(R.id.btnNeutral)).setText(neutralButtonText);
                }
                if (neutralButtonListener != null) {
                    dialogView.findViewById(R.id.btnNeutral).setVisibility(View.VISIBLE);
                    dialogView.findViewById(R.id.btnNeutral).setOnClickListener(neutralButtonListener);
                } else
                    dialogView.findViewById(R.id.btnNeutral).setVisibility(View.INVISIBLE);
            }
            if (dialogView.findViewById(R.id.btnPositive) != null) {
                if (positiveButtonText != null) {
                    ((Button) dialogView.findViewById(R.id.btnPositive)).setText(positiveButtonText);
                }
                if (positiveButtonListener != null) {
                    dialogView.findViewById(R.id.btnPositive).setVisibility(View.VISIBLE);
                    dialogView.findViewById(R.id.btnPositive).setOnClickListener(positiveButtonListener);
                } else
                    dialogView.findViewById(R.id.btnPositive).setVisibility(View.INVISIBLE);
            }
            if (viewInflatedListener != null) {
                viewInflatedListener.onViewInflated(dialogView);
            }
        }
        // Create the AlertDialog object and return it
        return builder.create();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause means the dialog never stays up across a pause; the fields are not
        // saved in any bundle, so a re-created instance would hold only their defaults.
        dismiss();
    }

}
