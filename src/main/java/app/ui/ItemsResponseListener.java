/*
 * Turns the item-box JSON array reply into ItemBoxFragment.Item objects in the fragment's shared
 * list, then notifies the adapter and scrolls the list to the top. The list is cleared first, so
 * each reply replaces the previous contents rather than adding to them.
 */
package app.ui;

import android.view.View;
import android.widget.ListView;

import com.android.volley.Response;

import java.text.ParseException;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemsResponseListener implements Response.Listener {
    public final ItemBoxFragment fragment;
    public final View root;

    public ItemsResponseListener(ItemBoxFragment fragment, View root) {
        this.fragment = fragment;
        this.root = root;
    }

    @Override
    public void onResponse(Object response) {
        // The request was built as a JsonArrayRequest, so the reply can be cast to JSONArray.
        JSONArray data = (JSONArray) response;
        try {
            fragment.items.clear();
            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject = data.getJSONObject(i);
                // An empty id ends the loop, and that entry and every later one are dropped. For
                // example, ids "5", "", "7" give one item.
                if (jsonObject.getString("id").equals("")) {
                    break;
                }

                ItemBoxFragment.Item item = fragment.new Item();

                item.itemId = Integer.valueOf(Integer
                        .parseInt(jsonObject.getString("id")));
                item.itemCode = jsonObject.getString("item_code");
                item.itemName = jsonObject.getString("item_name");
                item.drawableImage = jsonObject.getString("drawable_image");
                // The three dates are parsed in order: obtain, use, expire. A ParseException in
                // any of them leaves expireDate null, yet the item is still added below.
                try {
                    String obtainGmtStr = jsonObject.getString("obtain_gmt");
                    if (obtainGmtStr.length() > 0) {
                        Tools.parseGmtDate(obtainGmtStr);
                    }
                    String useGmtStr = jsonObject.getString("use_gmt");
                    if (useGmtStr.length() > 0) {
                        Tools.parseGmtDate(useGmtStr);
                    }
                    String expireGmtStr = jsonObject.getString("expire_gmt");
                    if (expireGmtStr.length() > 0) {
                        item.expireDate = Tools.parseGmtDate(expireGmtStr);
                    }
                } catch (ParseException e1) {
                    Tools.logException(Thread.currentThread()
                                    .getStackTrace()[1].getClassName(), Thread
                                    .currentThread().getStackTrace()[1]
                                    .getMethodName(), e1.getMessage(),
                            e1);
                }
                fragment.items.add(item);
            }

            // This runs on Volley's delivery thread, the main thread, once every row is in the
            // list.
            fragment.adapter.notifyDataSetChanged();

            ListView itemListView = (ListView) root
                    .findViewById(R.id.item_listview);
            // Scrolls back to the first row so the refreshed list is shown from its start.
            itemListView.setSelection(0);
        } catch (JSONException e) {

            // A missing key or a non-object entry ends parsing here. Items added before it stay in
            // the list.
            Tools.logException(Thread.currentThread()
                                    .getStackTrace()[1].getClassName(), Thread
                                    .currentThread().getStackTrace()[1]
                                    .getMethodName(), e.getMessage(),
                            e);
            // The list was cleared and partly refilled, so the adapter is told here too.
            fragment.adapter.notifyDataSetChanged();
        }

    }
}
