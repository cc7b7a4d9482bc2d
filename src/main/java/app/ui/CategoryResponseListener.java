package app.ui;

import android.view.View;
import android.widget.Toast;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth.model.Category;
import app.content.adapter.HorizontalCategoryAdapter;

/**
 * Fills the category list from a JSON array and installs a new adapter for it.
 */
public class CategoryResponseListener implements c.a.d.q.b_2 {
    public final HomeFragment fragment;
    
    public CategoryResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void a(Object object){
        JSONArray responseArry = (JSONArray) object;

        // An empty array only adds a toast. The loop then adds nothing, and an adapter is still
        // set.
        if (responseArry == null || responseArry.length() == 0) {
            Tools.showToast(fragment.d(), fragment.d().getResources().getString(R.string.txt_no_result),
                Toast.LENGTH_SHORT);
        }
        // Populate the category list.
        final int l = responseArry.length();
        for (int i = 0; i < l; i++) {
            Category item = new Category();
            try {
                JSONObject obj = responseArry.getJSONObject(i);
                item.id = obj.getString("category_id");
                item.image = obj.getString("category_image");
                item.title = obj.getString("category_title");
                fragment.items.add(item);
            } catch (NullPointerException|JSONException e) {
                Tools.logException(
                        Thread.currentThread().getStackTrace()[1].getClassName(),
                        Thread.currentThread().getStackTrace()[1].getMethodName(),
                        e.getMessage(),
                        e);
            }
        }
        // items is appended to and never cleared here, so earlier entries stay in the list.
        fragment.categoryAdapter = new HorizontalCategoryAdapter(fragment.d(), fragment.items);
        fragment.recyclerView.setAdapter(fragment.categoryAdapter);
        if (fragment.progressView != null)
            fragment.progressView.setVisibility(View.GONE);
    }
}
