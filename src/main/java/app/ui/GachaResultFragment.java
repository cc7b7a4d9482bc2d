/*
 * Shows one gacha prize from the fragment's arguments: its name, information text and an image
 * that Glide loads from a URL. Close goes back through the activity. Again removes this result
 * from the back stack and passes the itemCode argument to listener, so another draw can start.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import net.obviren.gamestation.R;

/**
 * The prize of a gacha draw, shown over the shop; "again" hands the gacha's item code to the listener.
 */
public class GachaResultFragment extends Fragment implements ShopOverlay {
    /**
     * This is assigned from outside and must be set before again is tapped, since the click calls
     * it with no null check.
     */
    public GachaItemListener listener;

    public interface GachaItemListener {
        void onGachaSelected(String itemCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gacha_result, container, false);
        ((TextView) root.findViewById(R.id.txtGachaPrize)).setText(getArguments().getString("itemName"));
        ((TextView) root.findViewById(R.id.txtGachaInformation)).setText(getArguments().getString("information"));
        Glide.with(getActivity()).load(getArguments().getString("imageUrl")).into((ImageView) root.findViewById(R.id.imgGachaPrize));
        root.findViewById(R.id.btnGachaClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        root.findViewById(R.id.btnGachaAgain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Popping first takes this result off the stack before the listener is told, so
                // the result is not left over the shop.
                getFragmentManager().popBackStack();
                listener.onGachaSelected(getArguments().getString("itemCode"));
            }
        });
        return root;
    }
}
