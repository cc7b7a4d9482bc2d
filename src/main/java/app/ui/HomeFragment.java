package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

import app.ApiConstants;
import app.auth.model.ContentItem;
import app.auth.model.Category;
import app.content.adapter.ContentHorizontalAdapter;
import app.content.adapter.HorizontalCategoryAdapter;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;

/**
 * The home screen (nav_home): the category strip and the rows of new, popular and recently played
 * contents. progressView and loadingView are one view, contentList and contentItems one list.
 */
public class HomeFragment extends b.o.d.m {
    public View progressView, loadingView;
    public List<Category> items = new ArrayList<>();
    public HorizontalCategoryAdapter categoryAdapter;
    public RecyclerView recyclerView, contentRecycler, popularRecycler, recentRecycler;
    public List<ContentItem> contentList = new ArrayList<>(), contentItems = contentList;
    public List<ContentItem> popularList = new ArrayList<>(), recentList = new ArrayList<>();
    public ContentHorizontalAdapter contentAdapter, popularAdapter, recentAdapter;

    @Override
    public View l0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        d().setTitle(R.string.nav_home);
        items.clear();
        contentList.clear();
        popularList.clear();
        recentList.clear();
        progressView = loadingView = view.findViewById(R.id.home_progress_wheel);
        recyclerView = list(view, R.id.rvHomeCategory);
        contentRecycler = list(view, R.id.rvHomeNew);
        popularRecycler = list(view, R.id.rvHomePopular);
        recentRecycler = list(view, R.id.rvHomeRecent);
        request(ApiConstants.categoryListUrl + "?", new CategoryResponseListener(this), new ErrorLogger(this));
        request(ApiConstants.contentListUrl + "?list=new&", new NewContentListener(this), new RequestErrorListener(this));
        request(ApiConstants.contentListUrl + "?list=popular&", new PopularContentListener(this), new ContentHideCallback(this));
        request(ApiConstants.contentListUrl + "?list=recent&", new RecentContentListener(this), new RecentContentErrorListener(this));
        return view;
    }

    public RecyclerView list(View view, int id) {
        RecyclerView list = view.findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(d()));
        return list;
    }

    public void request(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        c.a.d.o request = new c.a.d.x.h_2(0, url + "api_key=" + "YOUR_API_KEY", null, listener, errorListener);
        request.x = new c.a.d.f_2(10000, 3, 1.0f);
        AppController.getInstance().addToRequestQueue(request);
    }
}
