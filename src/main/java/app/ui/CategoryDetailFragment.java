package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import net.obviren.gamestation.R;

/**
 * The contents of one category (arguments "id" and "theMainCategoryTitle").
 */
public class CategoryDetailFragment extends b.o.d.m {
    public boolean noMoreResults = false;
    public CoordinatorLayout coordinatorLayout;
    public TextView noResultText;
    public View recyclerView;
    public String categoryId;
    public int currentRewardCount = 0;

    @Override
    public View l0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_detail, container, false);
        categoryId = q_2.getString("id");
        d().setTitle(q_2.getString("theMainCategoryTitle"));
        coordinatorLayout = view.findViewById(R.id.categoryDetailCoordinatorLayout);
        noResultText = view.findViewById(R.id.txvNoResult);
        recyclerView = view.findViewById(R.id.rvCategoryDetail);
        return view;
    }
}
