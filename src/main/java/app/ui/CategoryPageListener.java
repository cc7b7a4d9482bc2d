/*
 * Parses a Volley response holding a JSON array of content records into ContentItem objects and
 * writes the results into the host CategoryListFragment. It sets the fragment's loaded flag,
 * appends each parsed item to its contentItems list, refreshes its adapter, adds to totalCount and
 * finally hides loadingView.
 */
package app.ui;

import android.view.View;

import com.android.volley.Response;
import app.auth.model.ContentItem;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.obviren.gamestation.utils.Tools;

/**
 * Uses the raw Response.Listener type, so onResponse receives an Object and must cast it itself.
 */
public class CategoryPageListener implements Response.Listener {
    public final CategoryListFragment host;

    public CategoryPageListener(CategoryListFragment fragment) {
        host = fragment;
    }

    @Override
    public void onResponse(Object result) {
        // Any result that is not a JSONArray throws ClassCastException here, and nothing below
        // catches it.
        JSONArray data = (JSONArray) result;
        // A null result leaves loaded unchanged and loadingView still visible.
        if (data != null) {
            // This is set before parsing, so an empty array still marks the fragment as loaded.
            this.host.loaded = true;
            for (int i = 0; i < data.length(); i++) {
                try {
                    ContentItem contentItem = new ContentItem();
                    // If any of the fifteen keys is missing, getString throws JSONException and
                    // that element is skipped: it is not added, a toast is shown, and the loop
                    // moves on to the next element.
                    JSONObject jsonObject = data.getJSONObject(i);
                    contentItem.contentId = jsonObject.getString("content_id");
                    contentItem.contentTitle = jsonObject.getString("content_title");
                    contentItem.contentImage = jsonObject.getString("content_image");
                    contentItem.contentPublishDate = jsonObject.getString("content_publish_date");
                    contentItem.categoryTitle = jsonObject.getString("category_title");
                    contentItem.contentDuration = jsonObject.getString("content_duration");
                    contentItem.contentViewed = jsonObject.getString("total_content_viewed");
                    contentItem.contentUrl = jsonObject.getString("content_url");
                    contentItem.contentTypeTitle = jsonObject.getString("content_type_title");
                    contentItem.contentTypeId = jsonObject.getString("content_type_id");
                    contentItem.contentUserRoleId = jsonObject.getString("content_user_role_id");
                    contentItem.contentProperty1 = jsonObject.getString("content_property1");
                    contentItem.contentOrientation = jsonObject.getString("content_orientation");
                    contentItem.userRoleLevel = jsonObject.getString("user_role_level");
                    contentItem.userRoleTitle = jsonObject.getString("user_role_title");
                    this.host.contentItems.add(contentItem);
                    // Notifies the adapter's observers that the data changed
                    this.host.adapter.notifyDataSetChanged();
                    // Only parsed items are counted; for three elements where the second lacks a
                    // key, totalCount rises by 2.
                    this.host.totalCount += 1;
                } catch (NullPointerException | JSONException ex) {
                    Tools.logException(Thread.currentThread().getStackTrace()[1].getClassName(), Thread.currentThread().getStackTrace()[1].getMethodName(), ex.getMessage(), ex);
                    Tools.showToast(this.host.getContext(), ex.getMessage());
                }
            }
            // Runs after the loop, even when some elements failed to parse.
            this.host.loadingView.setVisibility(View.GONE);
        }
    }

}
