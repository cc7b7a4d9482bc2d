package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.obviren.gamestation.R;

/**
 * The prize of a gacha draw, shown over the shop; "again" hands the gacha's item code to the listener.
 */
public class GachaResultFragment extends b.o.d.m implements ShopOverlay {
    public GachaItemListener listener;

    public interface GachaItemListener {
        void onGachaSelected(String itemCode);
    }

    @Override
    public View l0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gacha_result, container, false);
        ((TextView) root.findViewById(R.id.txtGachaPrize)).setText(q_2.getString("itemName"));
        ((TextView) root.findViewById(R.id.txtGachaInformation)).setText(q_2.getString("information"));
        c.c.a.b_2.f(d()).m(q_2.getString("imageUrl")).x((ImageView) root.findViewById(R.id.imgGachaPrize));
        root.findViewById(R.id.btnGachaClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d().onBackPressed();
            }
        });
        root.findViewById(R.id.btnGachaAgain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                C.X();
                listener.onGachaSelected(q_2.getString("itemCode"));
            }
        });
        return root;
    }
}
