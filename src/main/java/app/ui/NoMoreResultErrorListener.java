package app.ui;

import android.util.Log;
import android.view.View;

import c.a.d.u;

import com.google.android.material.snackbar.Snackbar;

import net.obviren.gamestation.R;

/**
 * Error listener for later pages. Unlike NoResultErrorListener, it leaves the empty-state views
 * alone and shows the no-more-result snackbar.
 */
public class NoMoreResultErrorListener implements c.a.d.q.a_2 {
    public final ContentFragment owner;

    public NoMoreResultErrorListener(ContentFragment contentFragment) {
        owner = contentFragment;
    }

    @Override
    public void a(u error) {
        owner.progressBar.setVisibility(View.GONE);
        Log.i("Acme Volley Error: ", error + "");
        // Marks loading as finished even though the request failed.
        owner.isLoaded = true;
        // display an error via a snackbar
        Snackbar.h(owner.snackbarView, R.string.txt_no_more_result, 0).l();
    }
}
