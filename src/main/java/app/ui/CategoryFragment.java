/*
 * Shows every category in one list that is fetched once each time the view is created.
 * onCreateView clears items, binds a CategoryAdapter to that same list and sends one GET request,
 * with this fragment as both the success and the error listener. onResponse parses each returned
 * object into a Category, appends it to items and refreshes the adapter once at the end.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ApiConstants;
import app.auth.model.Category;
import app.content.adapter.CategoryAdapter;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All categories (nav_category). A row opens CategoryDetailFragment; CategoryAdapter.selectedPosition
 * makes that row open itself when it is bound.
 */
public class CategoryFragment extends Fragment implements Response.Listener, Response.ErrorListener {
    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    public List<Category> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        getActivity().setTitle(R.string.nav_category);
        // The list is a field of the fragment, so if the view is created again the old categories
        // would otherwise stay in front of the new response's copies.
        items.clear();
        recyclerView = view.findViewById(R.id.rvCategory);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CategoryAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        String url = ApiConstants.categoryListUrl + "?api_key=" + "YOUR_API_KEY";
        // Method 0 is Volley's GET, and the request body is null.
        Request request = new JsonArrayRequest(0, url, null, this, this);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1.0f));
        AppController.getInstance().addToRequestQueue(request);
        return view;
    }

    /** Binds the rows again, so that the preselected one opens. */
    public void openSelectedCategory() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponse(Object response) {
        // The cast holds because a JsonArrayRequest always delivers a JSONArray to its success
        // listener.
        JSONArray categories = (JSONArray) response;
        for (int i = 0; i < categories.length(); i++) {
            // The try covers one object, so a category missing any of its three keys is logged and
            // skipped while the others are still added.
            try {
                JSONObject category = categories.getJSONObject(i);
                Category item = new Category();
                item.id = category.getString("category_id");
                item.title = category.getString("category_title");
                item.image = category.getString("category_image");
                items.add(item);
            } catch (JSONException e) {
                Tools.logException(CategoryFragment.class.getName(), "onResponse", e.getMessage(), e);
            }
        }
        // Runs once after the loop, even when nothing parsed, so the list redraws a single time
        // per response.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A failure only shows a toast. The list stays as it was, which means empty on the first
        // load.
        Tools.showToast(getActivity(), Tools.getErrorMessage(error));
    }
}
