/*
 * Backs a list of languages. Each row inflates lv_language and shows the language's id, code and
 * name, plus a flag drawable chosen by exact match on the code. The constructor only fetches the
 * LayoutInflater and leaves items null, so items must be assigned before the list asks for its
 * count.
 */
package app.content.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.LanguageFragment;

import java.util.ArrayList;

import net.obviren.gamestation.R;

public class LanguageAdapter extends BaseAdapter {

    /**
     * Set from outside; getCount, getItem, getItemId and getView all dereference it, so a null
     * list throws NullPointerException.
     */
    public ArrayList<LanguageFragment.Language> items;
    public LayoutInflater inflater = null;

    public LanguageAdapter(Context context) {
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
        // The language's own id, not the row position, serves as the row id.
        return this.items.get(i).id;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the recycled view argument is ignored, so no
        // state carries over between rows.
        View vi = this.inflater.inflate(R.layout.lv_language, viewGroup, false);

        TextView idText = vi.findViewById(R.id.txtLanguageId);
        // The numeric id goes through String.valueOf, so setText shows it as text instead of
        // looking it up as a string resource id.
        idText.setText(String.valueOf(items.get(i).id));

        TextView codeText = vi.findViewById(R.id.txtLanguageCode);
        codeText.setText(items.get(i).code);

        TextView nameText = vi.findViewById(R.id.txtLanguageName);
        nameText.setText(items.get(i).name);

        int flagRes = 0;
        // A null code throws here, because a switch on a String calls hashCode. Matching is exact
        // and case-sensitive: "en" gets a flag, but "EN" or "en-US" falls to default.
        switch (items.get(i).code) {
            case "ar":
                flagRes = R.drawable.ar;
                break;
            case "de":
                flagRes = R.drawable.de;
                break;
            case "en":
                flagRes = R.drawable.en;
                break;
            case "es":
                flagRes = R.drawable.es;
                break;
            case "fr":
                flagRes = R.drawable.fr;
                break;
            case "ja":
                flagRes = R.drawable.ja;
                break;
            case "ko":
                flagRes = R.drawable.ko;
                break;
            case "nl":
                flagRes = R.drawable.nl;
                break;
            case "pt":
                flagRes = R.drawable.pt;
                break;
            case "ru":
                flagRes = R.drawable.ru;
                break;
            case "sv":
                flagRes = R.drawable.sv;
                break;
            case "zh":
                flagRes = R.drawable.zh;
                break;
            default:
        }
        // A value of 0 means no case matched, and the image view then keeps whatever the layout
        // defines.
        if (flagRes != 0) {
            ImageView flagImage = vi.findViewById(R.id.imgFlagImage);
            flagImage.setImageResource(flagRes);
        }

        return vi;
    }
}
