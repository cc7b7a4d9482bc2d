package app.ui;

import android.view.View;

import com.android.volley.Response;

import app.auth.model.ContentItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.obviren.gamestation.utils.Tools;

/**
 * Success listener for a paged content request. Each parsed item is appended to the owning
 * ContentFragment's list, so items from earlier pages stay.
 */
public class FirstPageContentListener implements Response.Listener {
    public final ContentFragment owner;

    public FirstPageContentListener(ContentFragment contentFragment) {
        owner = contentFragment;
    }

    @Override
    public void onResponse(Object result) {
        // Get request response JSON array
        JSONArray jsonGameArray = (JSONArray) result;
        // isLoaded is set and the bar hidden before parsing, so both hold even when the array is
        // empty or no item parses.
        owner.isLoaded = true;
        owner.progressBar.setVisibility(View.GONE);
        // iterate over the array
        for(int i=0;i<jsonGameArray.length();i++) {
            // The try covers one item at a time. An object that lacks any key is skipped, and the
            // loop goes on to the next index.
            try {
                // Create the new DataItem
                ContentItem dataItem = new ContentItem();
                // Get game object from the array
                JSONObject jsonGameObject = jsonGameArray.getJSONObject(i);
                // getString throws JSONException when a key is absent, so an item is added only if
                // all fifteen keys are present.
                dataItem.contentId = jsonGameObject.getString("content_id");
                dataItem.contentTitle = jsonGameObject.getString("content_title");
                dataItem.contentImage = jsonGameObject.getString("content_image");
                dataItem.contentPublishDate = jsonGameObject.getString("content_publish_date");
                dataItem.categoryTitle = jsonGameObject.getString("category_title");
                dataItem.contentDuration = jsonGameObject.getString("content_duration");
                dataItem.contentViewed = jsonGameObject.getString("total_content_viewed");
                dataItem.contentUrl = jsonGameObject.getString("content_url");
                dataItem.contentTypeTitle = jsonGameObject.getString("content_type_title");
                dataItem.contentTypeId = jsonGameObject.getString("content_type_id");
                dataItem.contentUserRoleId = jsonGameObject.getString("content_user_role_id");
                dataItem.contentProperty1 = jsonGameObject.getString("content_property1");
                dataItem.contentOrientation = jsonGameObject.getString("content_orientation");
                dataItem.userRoleLevel = jsonGameObject.getString("user_role_level");
                dataItem.userRoleTitle = jsonGameObject.getString("user_role_title");
                // Add this item to our list
                owner.contentItems.add(dataItem);
                // Notify the adapter that the data changed
                owner.contentAdapter.notifyDataSetChanged();
                // loadedCount counts only parsed items, so it can be lower than the array length.
                // Increment the already loaded count
                owner.loadedCount += 1;

            } catch (JSONException e) {
                // This runs once per failing item, so a page with three bad objects also shows the
                // showToast message three times.
                Tools.logException(
                        Thread.currentThread().getStackTrace()[1].getClassName(),
                        Thread.currentThread().getStackTrace()[1].getMethodName(),
                        e.getMessage(),
                        e
                );
                Tools.showToast(owner.getContext(), e.getMessage());
            }
        }
    }
}
