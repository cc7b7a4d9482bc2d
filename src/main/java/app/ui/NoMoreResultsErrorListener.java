package app.ui;

import android.util.Log;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import net.obviren.gamestation.R;

/**
 * Handles a failed request by showing that no more results are available.
 */
public class NoMoreResultsErrorListener implements c.a.d.q.a_2 {
    public final CategoryDetailFragment fragment;

    public NoMoreResultsErrorListener(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.a.d.u error) {
        Log.i("AcmeSoft Volley Error: ", error+"");
        // Any failed request is treated as the end of the results, not as an error to retry.
        fragment.noMoreResults = true;
        Snackbar snackbar = Snackbar.h(fragment.coordinatorLayout,
                R.string.txt_no_more_result, Snackbar.LENGTH_LONG);
        snackbar.l();
        fragment.noResultText.setText(R.string.txt_no_result);
        // The no-result text is updated but stays hidden, along with the wheel.
        fragment.noResultText.setVisibility(View.GONE);
        fragment.progressWheel.setVisibility(View.GONE);
    }
}
