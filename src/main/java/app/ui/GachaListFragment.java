package app.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.ApiConstants;
import app.content.adapter.GachaListAdapter;

import java.util.ArrayList;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The gacha's prize table with each prize's rate, shown over the shop.
 */
public class GachaListFragment extends b.o.d.m implements ShopOverlay {
    public ArrayList<GachaItem> items = new ArrayList<>();
    public GachaListAdapter adapter;

    public static class GachaItem {
        public long gachaId;
        public int rank;
        public String itemName;
        public String rate;
        public String information;
        public String imageUri;
        public Bitmap bitmap;
    }

    @Override
    public View l0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gacha_list, container, false);
        adapter = new GachaListAdapter(w());
        adapter.items = items;
        ((ListView) root.findViewById(R.id.lvGachaItems)).setAdapter(adapter);
        root.findViewById(R.id.btnGachaClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d().onBackPressed();
            }
        });
        c.a.d.o request = new c.a.d.x.h_2(0, ApiConstants.gachaListUrl + "?api_key=" + "YOUR_API_KEY", null,
                new c.a.d.q.b_2<JSONArray>() {
                    @Override
                    public void a(JSONArray response) {
                        showItems(response);
                    }
                }, new ExceptionLogger(this));
        request.x = new c.a.d.f_2(10000, 3, 1.0f);
        AppController.getInstance().addToRequestQueue(request);
        return root;
    }

    public void showItems(JSONArray data) {
        items.clear();
        try {
            for (int i = 0; i < data.length(); i++) {
                JSONObject row = data.getJSONObject(i);
                GachaItem item = new GachaItem();
                item.gachaId = row.getLong("gacha_id");
                item.rank = row.getInt("rank");
                item.itemName = row.getString("item_name");
                item.rate = row.getString("rate");
                item.information = row.getString("information");
                item.imageUri = row.getString("image_url");
                items.add(item);
            }
        } catch (JSONException e) {
            Tools.logException(getClass().getName(), "showItems", e.getMessage(), e);
        }
        adapter.notifyDataSetChanged();
    }
}
