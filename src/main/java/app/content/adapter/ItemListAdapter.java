/*
 * A list adapter for item-box entries that fills each row's name, expiry text and drawable image.
 * The caller assigns items after construction, and it must be set before the list asks for a
 * count. context supplies the strings, the resources and the package name used for the drawable
 * lookup.
 */
package app.content.adapter;

import android.content.Context;
import android.icu.text.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import app.ui.ItemBoxFragment;
import net.obviren.gamestation.R;

public class ItemListAdapter extends BaseAdapter {
    public ArrayList<ItemBoxFragment.Item> items;
    public LayoutInflater inflater = null;
    public Context context;

    public ItemListAdapter(Context context) {
        this.context = context;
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
        // Row ids are the item ids, not positions.
        return items.get(position).itemId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getting the root view for the layout for the row
        View itemListItem = this.inflater.inflate(R.layout.lv_item, parent, false);

        // Get item
        ItemBoxFragment.Item item = items.get(position);

        // setting the data for the list item name
        ((TextView)(itemListItem.findViewById(R.id.txtItemName))).setText(item.itemName);

        // setting the data for the list expire date
        String txtExpire;
        // A null expireDate shows the txt_itemlist_expiredate_infinite and
        // txt_itemlist_usedate_onetime_only strings joined by one space, instead of a date.
        if(item.expireDate != null){
            // android.icu DateFormat with medium date and medium time styles in the device's
            // default locale.
            txtExpire =
                    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM,
                            Locale.getDefault()).format(item.expireDate);
        } else {

            txtExpire = context.getString(R.string.txt_itemlist_expiredate_infinite) + " " +
                    context.getString(R.string.txt_itemlist_usedate_onetime_only);
        }
        ((TextView)(itemListItem.findViewById(R.id.txtItemExpireDate))).setText(txtExpire);

        // setting the data for the list background image
        int resIDbg = context.getResources().getIdentifier(item.drawableImage,"drawable",
                context.getPackageName());
        // getIdentifier looks up drawableImage as a drawable name in this package and returns 0
        // when nothing matches; in that case the layout's own image stays.
        if(resIDbg != 0) {
            ((ImageView) (itemListItem.findViewById(R.id.imgvItem))).setImageResource(resIDbg);
        }

        // return the view.
        return itemListItem;
    }

}
