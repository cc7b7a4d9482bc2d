/*
 * Turns a JSON array response into ContentItem objects, appends them to the HomeFragment's
 * contentItems list, and then shows that list in the fragment's recycler view. It builds a new
 * ContentHorizontalAdapter over the whole list and hides the loading view once parsing ends. A bad
 * element is logged and skipped, and the rest still load.
 */
package app.ui;

import android.view.View;

import com.android.volley.Response;
import com.shared.core.util.common.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.content.adapter.ContentHorizontalAdapter;
import app.auth.model.ContentItem;

// Parse JSON result to List<ContentItem> and add it to Recycler using Horizontal Adapter
public class ContentListParser implements Response.Listener {

    public final HomeFragment fragment;

    public ContentListParser(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {

        JSONArray jsonArray = (JSONArray) response;
        // The response is expected to be a JSONArray. Each element yields at most one ContentItem.
        // An empty array adds nothing, but the adapter is still rebuilt and the loading view
        // hidden.
        for (int i = 0; i < jsonArray.length(); i++) {
            ContentItem contentItem = new ContentItem();

            try {
                final JSONObject content = jsonArray.getJSONObject(i);
                // getString throws JSONException when a key is absent, so an element missing any
                // of these fields is dropped whole. The fields already copied into that item are
                // discarded with it.
                contentItem.contentId = content.getString("content_id");
                contentItem.contentTitle = content.getString("content_title");
                contentItem.contentImage = content.getString("content_image");
                contentItem.contentPublishDate = content.getString("content_publish_date");
                contentItem.categoryTitle = content.getString("category_title");
                contentItem.contentDuration = content.getString("content_duration");
                contentItem.contentViewed = content.getString("total_content_viewed");
                contentItem.contentUrl = content.getString("content_url");
                contentItem.contentTypeTitle = content.getString("content_type_title");
                contentItem.contentTypeId = content.getString("content_type_id");
                contentItem.contentUserRoleId = content.getString("content_user_role_id");
                contentItem.contentOrientation = content.getString("content_orientation");
                contentItem.userRoleLevel = content.getString("user_role_level");
                contentItem.userRoleTitle = content.getString("user_role_title");
                contentItem.contentProperty1 = content.getString("content_property1");

                // Items are only appended here and the list is never cleared, so a second response
                // adds to the items already shown.
                fragment.contentItems.add(contentItem);  // put the parsed item into list

            } catch (NullPointerException | JSONException e) {

                // Logs the skipped element with a class and method name read from the current
                // thread's stack trace, then moves on to the next index.
                AppUtils.logException(Thread.currentThread().getStackTrace()[1].getClassName(), Thread.currentThread().getStackTrace()[1].getMethodName(), e.getMessage(), e);

            }
        }
        // set adapter
        fragment.contentAdapter = new ContentHorizontalAdapter(fragment.getActivity(), fragment.contentItems);
        // The adapter is built after the loop, so one adapter covers every item parsed so far.
        fragment.recyclerView.setAdapter(fragment.contentAdapter);
        if (fragment.loadingView != null) {
            fragment.loadingView.setVisibility(View.GONE);
        }
    }
}
