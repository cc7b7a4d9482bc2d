package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
public class CategoryDetailFragment extends CategoryListFragment implements View.OnClickListener, c.a.d.q.a_2 {
    public boolean noMoreResults = false;
    public CoordinatorLayout coordinatorLayout;
    public TextView noResultText;
    public View progressWheel;
    public String categoryId;
    public int currentRewardCount = 0;
    public View rewardView;

    @Override
    public View l0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_detail, container, false);
        categoryId = q_2.getString("id");
        d().setTitle(q_2.getString("theMainCategoryTitle"));
        coordinatorLayout = view.findViewById(R.id.categoryDetailCoordinatorLayout);
        noResultText = view.findViewById(R.id.txvNoResult);
        progressWheel = view.findViewById(R.id.category_detail_progress_wheel);
        rewardView = view.findViewById(R.id.btnRewardAd);
        rewardView.setOnClickListener(this);
        noMoreResults = false;
        showList(view.findViewById(R.id.rvCategoryDetail), progressWheel);
        return view;
    }

    @Override
    public void y0() {
        super.y0();
        if (MainActivity.userId != null) {
            String url = ApiConstants.rewardCountUrl + "?user_id=" + MainActivity.userId + "&api_key=" + "YOUR_API_KEY";
            c.a.d.o request = new c.a.d.x.h_2(0, url, null, new RewardCountListener(this, rewardView), this);
            request.x = new c.a.d.f_2(10000, 3, 1.0f);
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
    public void a(c.a.d.u error) {
        TransactionHelper.logError(error, CategoryDetailFragment.class.getName(), "a", Tools.getErrorMessage(error));
    }

    @Override
    public void onClick(View v) {
        V0(new Intent(d(), RewardVideoAdActivity.class).putExtra("categoryId", categoryId));
    }
}
