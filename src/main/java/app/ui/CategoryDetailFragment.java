/*
 * Adds a category filter and a rewarded-ad entry point to the paged list in CategoryListFragment.
 * onCreateView reads the category id, wires the views and calls showList, which at once triggers
 * loadPage. Each page URL carries list=category and the category id. onResume asks the server for
 * the user's reward count each time the fragment comes back, and passes the result to
 * RewardCountListener together with rewardView.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ApiConstants;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.activities.RewardVideoAdActivity;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

/**
 * The contents of one category (arguments "id" and "theMainCategoryTitle"), a page at a time, and
 * for a logged-in user the category's rewarded-ad button with today's count (RewardCountListener).
 * progressWheel is shown while a request runs.
 */
public class CategoryDetailFragment extends CategoryListFragment implements View.OnClickListener, Response.ErrorListener {
    /**
     * Once this is true, loadPage sends nothing more. The scroll listener still calls loadPage,
     * but the call returns at once.
     */
    public boolean noMoreResults = false;
    public CoordinatorLayout coordinatorLayout;
    public TextView noResultText;
    public View progressWheel;
    public String categoryId;
    public int currentRewardCount = 0;
    public View rewardView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_detail, container, false);
        // The fragment must be created with arguments, and both "id" and "theMainCategoryTitle"
        // are read from them here.
        categoryId = getArguments().getString("id");
        getActivity().setTitle(getArguments().getString("theMainCategoryTitle"));
        coordinatorLayout = view.findViewById(R.id.categoryDetailCoordinatorLayout);
        noResultText = view.findViewById(R.id.txvNoResult);
        progressWheel = view.findViewById(R.id.category_detail_progress_wheel);
        rewardView = view.findViewById(R.id.btnRewardAd);
        rewardView.setOnClickListener(this);
        // Reset before showList, because showList calls loadPage right away and that call checks
        // this flag.
        noMoreResults = false;
        showList(view.findViewById(R.id.rvCategoryDetail), progressWheel);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when no user is logged in, so no count request is sent then.
        if (MainActivity.userId != null) {
            String url = ApiConstants.rewardCountUrl + "?user_id=" + MainActivity.userId + "&api_key=" + "YOUR_API_KEY";
            Request request = new JsonArrayRequest(0, url, null, new RewardCountListener(this, rewardView), this);
            // The timeout is 10000 ms with up to 3 retries. Volley adds timeout times multiplier
            // after each try, so with 1.0 the waits are 10, 20, 40 and then 80 seconds.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1.0f));
            AppController.getInstance().addToRequestQueue(request);
        }
    }

    @Override
    public void loadPage() {
        if (!noMoreResults) {
            loadPage(ApiConstants.contentListUrl + "?list=category&category_id=" + categoryId, new NoMoreResultsErrorListener(this));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Receives only the reward-count request's failures, which are logged and never shown to
        // the user. Page failures go to NoMoreResultsErrorListener instead.
        TransactionHelper.logError(error, CategoryDetailFragment.class.getName(), "onErrorResponse", Tools.getErrorMessage(error));
    }

    @Override
    public void onClick(View v) {
        // rewardView is the only view this listener is set on, so every click opens the ad screen
        // and passes the category id as the "categoryId" extra.
        startActivity(new Intent(getActivity(), RewardVideoAdActivity.class).putExtra("categoryId", categoryId));
    }
}
