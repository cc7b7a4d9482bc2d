package app.content.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import c.a.d.o;

import app.ApiConstants;
import app.ui.RankingFragment;

import java.util.ArrayList;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.TransactionHelper;

/**
 * List adapter for ranking rows. Items must be set before use, and each row starts its own avatar
 * download.
 */
public class RankingAdapter extends BaseAdapter {

    public ArrayList<RankingFragment.RankingUser> items;
    public LayoutInflater inflater = null;

    public RankingAdapter(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return this.items.get(i).id;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View vi = this.inflater.inflate(R.layout.lv_ranking, viewGroup, false);

        TextView rankText = vi.findViewById(R.id.txtRank);
        rankText.setText(items.get(i).rank);

        TextView nameText = vi.findViewById(R.id.txtUserName);
        nameText.setText(items.get(i).username);

        // One- and two-character levels get different prefixes; a level of any other length shows
        // "Lv00".
        String tempLevel = items.get(i).roleLevel;
        String level;
        if (tempLevel.length() == 1) {
            level = TransactionHelper.prefixWith("Lv0", tempLevel);
        } else if (tempLevel.length() == 2) {
            level = TransactionHelper.prefixWith("Lv", tempLevel);
        } else {
            level = "Lv00";
        }
        TextView levelNoText = vi.findViewById(R.id.txtUserLevelNo);
        levelNoText.setText(level);

        TextView levelText = vi.findViewById(R.id.txtUserLevel);
        levelText.setText(items.get(i).roleTitle);

        TextView coinText = vi.findViewById(R.id.txtUserCoin);
        coinText.setText(items.get(i).coin);

        // The callback gets this position and row, so the avatar lands in the matching item and
        // view.
        String userImageUrl = TransactionHelper.joinParts(new StringBuilder(), ApiConstants.imageBaseUrl, items.get(i).imageUri.toString());
        o request = new c.a.d.x.g_2(userImageUrl, new AvatarLoadCallback(this, i, vi), 128, 128, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, new LogErrorListener(this));
        request.x = new c.a.d.f_2(10000, 3, 1.0f);
        AppController.getInstance().addToRequestQueue(request);

        // Pads the rank on the left to four characters: "7" becomes "0007". Longer ranks keep only
        // their last four digits, so "12345" shows "2345".
        String rank = "0000" + items.get(i).rank;
        TextView rankNo = vi.findViewById(R.id.txtRank);
        rankNo.setText((rank.substring(rank.length() - 4)));
        // Coin must parse as an int, or getView throws. Grouping follows the default locale, e.g.
        // 1234567 shows as "1,234,567".
        Integer coinInt = Integer.parseInt(items.get(i).coin);
        TextView coinNo = vi.findViewById(R.id.txtUserCoin);
        coinNo.setText(String.format("%,d", coinInt));

        return vi;
    }
}
