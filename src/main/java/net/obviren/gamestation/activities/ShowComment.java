package net.obviren.gamestation.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.ApiConstants;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The comments on the content of the extra "contentId", newest first.
 */
public class ShowComment extends b.b.k.i_2 implements c.a.d.q.b_2, c.a.d.q.a_2 {
    public ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.txt_comments);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        setContentView(list);
        String url = ApiConstants.commentListUrl + "?content_id=" + getIntent().getStringExtra("contentId") + "&api_key=" + "YOUR_API_KEY";
        c.a.d.o request = new c.a.d.x.h_2(0, url, null, this, this);
        request.x = new c.a.d.f_2(10000, 3, 1.0f);
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    public void a(Object response) {
        JSONArray comments = (JSONArray) response;
        for (int i = 0; i < comments.length(); i++) {
            try {
                JSONObject comment = comments.getJSONObject(i);
                adapter.add(comment.getString("user_username") + " (" + comment.getString("comment_rate") + "/5) "
                        + comment.getString("comment_date") + "\n" + comment.getString("comment_text"));
            } catch (JSONException e) {
                Tools.logException(ShowComment.class.getName(), "a", e.getMessage(), e);
            }
        }
    }

    @Override
    public void a(c.a.d.u error) {
        Tools.showToast(this, Tools.getErrorMessage(error));
    }
}
