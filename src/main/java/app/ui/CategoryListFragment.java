/*
 * Base class for paged content lists. A subclass implements loadPage() by building a filtered URL
 * and calling loadPage(url, errorListener). showList resets the shared list and counter, attaches
 * a ContentListAdapter and loads the first page. It then loads another page each time the list is
 * scrolled to its bottom. CategoryPageListener fills contentItems, raises totalCount and sets
 * loaded.
 */
package app.ui;

import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import androidx.fragment.app.Fragment;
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
public abstract class CategoryListFragment extends Fragment {
    /**
     * False while a request is in flight, so scroll events do not send a second request for the
     * same offset.
     */
    public boolean loaded;
    public List<ContentItem> contentItems = new ArrayList<>();
    public ContentListAdapter adapter;
    public int totalCount;
    public View loadingView;

    public abstract void loadPage();

    public void showList(RecyclerView list, View loadingView) {
        this.loadingView = loadingView;
        contentItems.clear();
        // Reset together with the list, so the first request after showList asks for offset 0.
        totalCount = 0;
        adapter = new ContentListAdapter(getActivity(), contentItems);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        list.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                // canScrollVertically(1) returns false once the list is at its bottom.
                if (loaded && !v.canScrollVertically(1)) {
                    loadPage();
                }
            }
        });
        loadPage();
    }

    public void loadPage(String url, Response.ErrorListener errorListener) {
        // loadingView must already be set by showList, or this line has no view to show.
        loaded = false;
        loadingView.setVisibility(View.VISIBLE);
        // url must already hold a query string, because offset is appended with '&'. For example,
        // after 20 added items the request asks for offset=20.
        Request request = new JsonArrayRequest(0, url + "&offset=" + totalCount + "&api_key=" + "YOUR_API_KEY", null,
                new CategoryPageListener(this), errorListener);
        // Timeout of 10000 ms with 3 retries. With multiplier 1.0, Volley doubles the timeout on
        // each retry.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1.0f));
        AppController.getInstance().addToRequestQueue(request);
    }
}
