package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ApiConstants;
import app.auth.model.ContentItem;
import app.content.adapter.ContentListAdapter;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.utils.AppController;

/**
 * The user's bookmarks (nav_bookmark), a page at a time: the next page loads when the list is
 * scrolled to its end.
 */
public class ContentFragment extends b.o.d.m {
    public boolean isLoaded;
    public List<ContentItem> contentItems = new ArrayList<>();
    public ContentListAdapter contentAdapter;
    public View progressBar, snackbarView, emptyStateIcon, emptyStateTitle, emptyStateAction;
    public int loadedCount;

    @Override
    public View l0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content, container, false);
        d().setTitle(R.string.nav_bookmark);
        progressBar = view.findViewById(R.id.content_list_progress_wheel);
        snackbarView = view.findViewById(R.id.contentCoordinatorLayout);
        emptyStateIcon = view.findViewById(R.id.imgEmptyState);
        emptyStateTitle = view.findViewById(R.id.txvEmptyState);
        emptyStateAction = view.findViewById(R.id.btnEmptyState);
        emptyStateAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstance().selectDrawerItem(R.id.nav_home);
            }
        });
        contentItems.clear();
        loadedCount = 0;
        contentAdapter = new ContentListAdapter(d(), contentItems);
        RecyclerView list = view.findViewById(R.id.rvContent);
        list.setLayoutManager(new LinearLayoutManager(d()));
        list.setAdapter(contentAdapter);
        list.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                if (isLoaded && !v.canScrollVertically(1)) {
                    loadPage();
                }
            }
        });
        loadPage();
        return view;
    }

    /** Asks for the bookmarks from loadedCount on; the first page's error shows the empty state. */
    public void loadPage() {
        isLoaded = false;
        progressBar.setVisibility(View.VISIBLE);
        String url = ApiConstants.contentListUrl + "?list=bookmark&user_id=" + MainActivity.userId
                + "&offset=" + loadedCount + "&api_key=" + "YOUR_API_KEY";
        c.a.d.o request = loadedCount == 0
                ? new c.a.d.x.h_2(0, url, null, new FirstPageContentListener(this), new NoResultErrorListener(this))
                : new c.a.d.x.h_2(0, url, null, new NextPageContentListener(this), new NoMoreResultErrorListener(this));
        request.x = new c.a.d.f_2(10000, 3, 1.0f);
        AppController.getInstance().addToRequestQueue(request);
    }
}
