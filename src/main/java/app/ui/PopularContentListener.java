package app.ui;

import android.view.View;

import app.content.adapter.ContentHorizontalAdapter;
import app.auth.model.ContentItem;

import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.utils.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopularContentListener implements c.a.d.q.b_2 {
    public final HomeFragment owner;

    public PopularContentListener(HomeFragment home) {
        owner = home;
    }

    @Override
    public void a(Object result) {
        JSONArray jsonContentArray = (JSONArray) result;
        for (int i = 0; i < jsonContentArray.length(); i++) {
            ContentItem dataItem = new ContentItem();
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
                owner.popularList.add(dataItem);

            } catch (NullPointerException | JSONException e) {
                Tools.logException(
                        Thread.currentThread().getStackTrace()[1].getClassName(),
                        Thread.currentThread().getStackTrace()[1].getMethodName(),
                        e.getMessage(),
                        e
                );
            }
        }
        owner.popularAdapter = new ContentHorizontalAdapter(MainActivity.getInstance(), owner.popularList);
        owner.popularRecycler.setAdapter(owner.popularAdapter);
        if (owner.progressView != null) {
            owner.progressView.setVisibility(View.GONE);
        }
    }
}
