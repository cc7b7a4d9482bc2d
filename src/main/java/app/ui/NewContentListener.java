package app.ui;

import android.view.View;

import app.content.adapter.ContentHorizontalAdapter;
import app.auth.model.ContentItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.obviren.gamestation.utils.Tools;

/**
 * Success listener that fills HomeFragment's contentList from the response and then installs
 * a new ContentHorizontalAdapter over it.
 */
public class NewContentListener implements c.a.d.q.b_2 {
    public final HomeFragment owner;

    public NewContentListener(HomeFragment home) {
        owner = home;
    }

    @Override
    public void a(Object result) {
        JSONArray jsonContentArray = (JSONArray) result;
        for (int i = 0; i < jsonContentArray.length(); i++) {
            // A fresh item is built for each index. If it throws partway, it is dropped and never
            // added to the list.
            ContentItem dataItem = new ContentItem();
            // NullPointerException is caught as well as JSONException. Failures are only logged
            // here, and the user sees no message.
            try {
                JSONObject jsonContentObject = jsonContentArray.getJSONObject(i);
                dataItem.contentId = jsonContentObject.getString("content_id");
                dataItem.contentTitle = jsonContentObject.getString("content_title");
                dataItem.contentImage = jsonContentObject.getString("content_image");
                dataItem.contentPublishDate = jsonContentObject.getString("content_publish_date");
                dataItem.categoryTitle = jsonContentObject.getString("category_title");
                dataItem.contentDuration = jsonContentObject.getString("content_duration");
                dataItem.contentViewed = jsonContentObject.getString("total_content_viewed");
                dataItem.contentUrl = jsonContentObject.getString("content_url");
                dataItem.contentTypeTitle = jsonContentObject.getString("content_type_title");
                dataItem.contentTypeId = jsonContentObject.getString("content_type_id");
                dataItem.contentUserRoleId = jsonContentObject.getString("content_user_role_id");
                dataItem.contentOrientation = jsonContentObject.getString("content_orientation");
                dataItem.userRoleLevel = jsonContentObject.getString("user_role_level");
                dataItem.userRoleTitle = jsonContentObject.getString("user_role_title");
                dataItem.contentProperty1 = jsonContentObject.getString("content_property1");
                // Items are appended, so entries left in contentList from an earlier call stay
                // ahead of them.
                owner.contentList.add(dataItem);

            } catch (NullPointerException | JSONException e) {
                Tools.logException(
                        Thread.currentThread().getStackTrace()[1].getClassName(),
                        Thread.currentThread().getStackTrace()[1].getMethodName(),
                        e.getMessage(),
                        e
                );
            }
        }
        // The adapter is rebuilt after the loop, so it is set even when nothing parsed and the
        // list is empty.
        owner.contentAdapter = new ContentHorizontalAdapter(owner.d(), owner.contentList);
        owner.contentRecycler.setAdapter(owner.contentAdapter);
        // progressView can be null. On success it is hidden however many items parsed.
        if (owner.progressView != null) {
            owner.progressView.setVisibility(View.GONE);
        }
    }
}
