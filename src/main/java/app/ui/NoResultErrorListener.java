package app.ui;

import android.util.Log;
import android.view.View;

import c.a.d.u;

import com.google.android.material.snackbar.Snackbar;

import net.obviren.gamestation.R;

/**
 * Error listener for ContentFragment's first load. It hides the progress bar, shows the three
 * empty-state views and a short no-result snackbar.
 */
public class NoResultErrorListener implements c.a.d.q.a_2 {
    public final ContentFragment owner;

    public NoResultErrorListener(ContentFragment contentFragment) {
        owner = contentFragment;
    }
    @Override
    public void a(u error) {
        owner.progressBar.setVisibility(View.GONE);
        Log.i("Acme Volley Error: ", error + "");
        owner.emptyStateIcon.setVisibility(View.VISIBLE);
        owner.emptyStateTitle.setVisibility(View.VISIBLE);
        owner.emptyStateAction.setVisibility(View.VISIBLE);
        // isLoaded is set here too, so a failed request also counts as finished.
        owner.isLoaded = true;
        // display an error via a snackbar
        Snackbar.h(owner.snackbarView, R.string.txt_no_result, 0).l();
    }
}
