package app.ui;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.google.android.material.snackbar.Snackbar;

import net.obviren.gamestation.R;

/**
 * Error listener for later pages. Unlike NoResultErrorListener, it leaves the empty-state views
 * alone and shows the no-more-result snackbar.
 */
public class NoMoreResultErrorListener implements Response.ErrorListener {
    public final ContentFragment owner;

    public NoMoreResultErrorListener(ContentFragment contentFragment) {
        owner = contentFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.progressBar.setVisibility(View.GONE);
        Log.i("Acme Volley Error: ", error + "");
        // Marks loading as finished even though the request failed.
        owner.isLoaded = true;
        // display an error via a snackbar
        Snackbar.h(owner.snackbarView, R.string.txt_no_more_result, 0).l();
    }
}
