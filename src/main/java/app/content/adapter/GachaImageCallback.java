package app.content.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import c.a.d.q;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.Tools;

/**
 * Gets a downloaded image for one gacha row, stores it on that row's item and shows it in the row
 * view captured at request time.
 */
public class GachaImageCallback implements q.b_2 {

    public final GachaListAdapter gachaAdapter;
    public final int position;
    public final View itemView;

    public GachaImageCallback(GachaListAdapter gachaAdapter, int pos, View itemView) {
        this.gachaAdapter = gachaAdapter;
        this.position = pos;
        this.itemView = itemView;
    }

    @Override
    public void a(Object response) {
        // The cast sits outside the try, so a response that isn't a Bitmap throws instead of being
        // logged.
        Bitmap bitmap = (Bitmap) response;

        try {

            // The list may have shrunk since the request started. Positions past its end are
            // ignored.
            if (position < gachaAdapter.items.size()) {
                gachaAdapter.items.get(position).bitmap = bitmap;
                ((ImageView) (itemView.findViewById(R.id.imgItemImage))).setImageBitmap(
                        gachaAdapter.items.get(position).bitmap);
            }

        } catch (Exception e) {
            Tools.logException(Thread.currentThread().getStackTrace()[1].getClassName(),
                    Thread.currentThread().getStackTrace()[1].getMethodName(), e.getMessage(), e);
        }
    }
}
