package app.ui;

import android.view.View;
import android.widget.TextView;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Updates the reward ad button with the reward counts of the current category.
 */
public class RewardCountListener implements c.a.d.q.b_2 {
    public final CategoryDetailFragment fragment;
    public final View rewardView;

    public RewardCountListener(CategoryDetailFragment fragment, View view) {
        this.fragment = fragment;
        this.rewardView = view;
    }

    @Override
    public void a(Object o) {
        JSONArray responseArry = (JSONArray) o;
        // An empty response returns early, which also leaves the list's visibility unchanged.
        if (responseArry == null || responseArry.length() == 0) {
            return;
        }
        int lenArray = responseArry.length();
        for (int i = 0; i < lenArray; i++) {
            try {
                JSONObject jsonObject = responseArry.getJSONObject(i);
                String catId = jsonObject.getString("category_id");
                // Only the first entry for this category is used. The loop stops at the break.
                if (catId.equals(fragment.categoryId)) {
                    String currentRewardCount = jsonObject.getString("rewardcount");
                    String maxRewardCount = jsonObject.getString("rewardmax");
                    Integer currentRewardCountInt;
                    // The larger of the fragment's count and the server's count is used for the
                    // limit check.
                    if (fragment.currentRewardCount < Tools.parseInteger(currentRewardCount, 0)) {
                        currentRewardCountInt = Tools.parseInteger(currentRewardCount, 0);
                    } else {
                        currentRewardCountInt = fragment.currentRewardCount;
                    }
                    Integer maxRewardCountInt = Tools.parseInteger(maxRewardCount, 0);
                    rewardView.setVisibility(View.VISIBLE);
                    if (rewardView.findViewById(R.id.btnRewardAd) != null) {
                        // Checks if the user can see a new Ad.
                        rewardView.findViewById(R.id.btnRewardAd).setEnabled(
                                currentRewardCountInt < maxRewardCountInt);
                        // The label uses the server strings as sent, e.g. "<label> 2/5".
                        String counter = currentRewardCount + "/" + maxRewardCount;
                        String value = rewardView.getResources().getString(R.string.txt_reward_ad_view_button);
                        value = value + " " + counter;
                        ((TextView) rewardView.findViewById(R.id.btnRewardAd)).setText(value);
                    }
                    break;
                }
            } catch (NullPointerException|JSONException e) {
                Tools.logException(
                        Thread.currentThread().getStackTrace()[1].getClassName(),
                        Thread.currentThread().getStackTrace()[1].getMethodName(),
                        e.getMessage(),
                        e);
            }
        }
        // Reached after a match or after a full scan with none, so the wheel is hidden either way.
        fragment.progressWheel.setVisibility(View.GONE);
    }
}
