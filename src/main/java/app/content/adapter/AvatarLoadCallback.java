package app.content.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import c.a.d.q;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.Tools;

/**
 * Stores a downloaded avatar in its ranking item and shows it in the row view captured when the
 * request was made.
 */
public class AvatarLoadCallback implements q.b_2 {
    public final RankingAdapter adapter;
    public final int position;
    public final View view;

    public AvatarLoadCallback(RankingAdapter adapter, int position, View view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public void a(Object response) {
        Bitmap bitmap = (Bitmap) response;
        try {
            // The list may have shrunk since the request was sent, so stale positions are skipped.
            if (this.position < this.adapter.items.size()) {
                this.adapter.items.get(this.position).avatar = bitmap;

                ImageView image = this.view.findViewById(R.id.imgUserImage);
                image.setImageBitmap(Tools.cropToCircle(this.adapter.items.get(this.position).avatar));
            }
        } catch (Exception e) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            Tools.logException(stackTrace[1].getClassName(), stackTrace[1].getMethodName(), e.getMessage(), e);
        }
    }
}
