package app.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.auth.model.ContentItem;
import app.content.adapter.ContentListAdapter;

import net.obviren.gamestation.utils.AppController;

/**
 * A list of contents loaded a page at a time: the next page, from totalCount on, loads when the
 * list is scrolled to its end.
 */
public abstract class CategoryListFragment extends b.o.d.m {
    public boolean loaded;
    public List<ContentItem> contentItems = new ArrayList<>();
    public ContentListAdapter adapter;
    public int totalCount;
    public View loadingView;

    public abstract void loadPage();

    public void showList(RecyclerView list, View loadingView) {
        this.loadingView = loadingView;
        contentItems.clear();
        totalCount = 0;
        adapter = new ContentListAdapter(d(), contentItems);
        list.setLayoutManager(new LinearLayoutManager(d()));
        list.setAdapter(adapter);
        list.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                if (loaded && !v.canScrollVertically(1)) {
                    loadPage();
                }
            }
        });
        loadPage();
    }

    public void loadPage(String url, c.a.d.q.a_2 errorListener) {
        loaded = false;
        loadingView.setVisibility(View.VISIBLE);
        c.a.d.o request = new c.a.d.x.h_2(0, url + "&offset=" + totalCount + "&api_key=" + "YOUR_API_KEY", null,
                new CategoryPageListener(this), errorListener);
        request.x = new c.a.d.f_2(10000, 3, 1.0f);
        AppController.getInstance().addToRequestQueue(request);
    }
}
