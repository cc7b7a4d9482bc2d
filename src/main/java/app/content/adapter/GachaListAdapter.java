/*
 * A list adapter for gacha items that fills each row's rank, name, rate and information text and
 * queues a background Volley request for the item's image. The constructor does not set items, so
 * the caller must assign it before the list asks for a count. Each image response goes to a
 * GachaImageCallback tied to the row built in that same call, and failures go to ErrorLogListener.
 */
package app.content.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.ImageRequest;

import java.util.ArrayList;

import app.ui.GachaListFragment;
import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;

public class GachaListAdapter extends BaseAdapter {
    public ArrayList<GachaListFragment.GachaItem> items;

    public LayoutInflater inflater = null;

    public GachaListAdapter(Context context) {
        this.inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the gacha ids, not positions.
        return items.get(position).gachaId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getting the root view for the layout for the row
        View gachaListItem = this.inflater.inflate(R.layout.lv_gachaitem, parent, false);

        // setting the data for the gacha item No
        ((TextView)(gachaListItem.findViewById(R.id.txtNo))).setText(String.format("%3d", items.get(position).rank));
        // setting the data for the gacha item name
        ((TextView)(gachaListItem.findViewById(R.id.txtItemName))).setText(items.get(position).itemName);
        // setting the data for the gacha item rate
        ((TextView)(gachaListItem.findViewById(R.id.txtItemRate))).setText(items.get(position).rate);
        // setting the data for the gacha item information
        ((TextView)(gachaListItem.findViewById(R.id.txtItemInforamtion))).setText(items.get(position).information);

        // load the item image in the background
        String resourceName = items.get(position).imageUri.toString();
        // An empty image URI string skips the request and leaves the row's image as the layout
        // sets it.
        if (resourceName != null && resourceName.length() != 0) {
            // The image is decoded at most 128 by 128 pixels, fitted with CENTER_INSIDE, as
            // ARGB_8888.
            Request imageRequest =
                    new ImageRequest(resourceName,
                            new GachaImageCallback(this, position, gachaListItem),
                            128, 128,
                            ImageView.ScaleType.CENTER_INSIDE,
                            Bitmap.Config.ARGB_8888, new ErrorLogListener(this));
            // A 10-second initial timeout, 3 retries and a backoff multiplier of 1.0. Volley adds
            // the timeout times the multiplier on each retry, so the attempts wait 10, 20, 40 and
            // 80 seconds.
            imageRequest.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    3,
                    1.0f));
            // A request is queued on each getView call, so a row drawn again starts a new
            // download.
            AppController.getInstance().addToRequestQueue(imageRequest);
        }
        // return the view
       return gachaListItem;
    }
}
