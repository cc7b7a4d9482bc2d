package app.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import app.ApiConstants;
import app.content.adapter.RankingAdapter;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The users ranked by the server (nav_ranking). A failed request is only logged.
 */
public class RankingFragment extends b.o.d.m implements c.a.d.q.b_2 {
    public RankingAdapter adapter;

    public static class RankingUser {
        public long id;
        public String rank, username, roleLevel, roleTitle, coin, imageUri;
        public Bitmap avatar;
    }

    @Override
    public View l0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        d().setTitle(R.string.nav_ranking);
        ListView list = new ListView(d());
        adapter = new RankingAdapter(d());
        adapter.items = new ArrayList<>();
        list.setAdapter(adapter);
        c.a.d.o request = new c.a.d.x.h_2(0, ApiConstants.rankingUrl + "?api_key=" + "YOUR_API_KEY", null, this, new LogCallback(this));
        request.x = new c.a.d.f_2(10000, 3, 1.0f);
        AppController.getInstance().addToRequestQueue(request);
        return list;
    }

    @Override
    public void a(Object response) {
        JSONArray users = (JSONArray) response;
        for (int i = 0; i < users.length(); i++) {
            try {
                JSONObject user = users.getJSONObject(i);
                RankingUser item = new RankingUser();
                item.id = user.getLong("user_id");
                item.rank = user.getString("rank");
                item.username = user.getString("user_username");
                item.roleLevel = user.getString("user_role_level");
                item.roleTitle = user.getString("user_role_title");
                item.coin = user.getString("user_coin");
                item.imageUri = user.getString("user_image");
                adapter.items.add(item);
            } catch (JSONException e) {
                Tools.logException(RankingFragment.class.getName(), "a", e.getMessage(), e);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
