/*
 * Shows the signed-in user's item box. Creating the view loads the profile photo named in the
 * arguments and queues a JSON array request for the items. The fragment owns the items list and
 * the adapter. When the reply arrives, ItemsResponseListener clears and refills that same list and
 * notifies the adapter, and ItemBoxErrorListener handles failures. Tapping the row of one specific
 * item code navigates to the rename screen.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.Date;

import app.ApiConstants;
import app.content.adapter.ItemListAdapter;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.Tools;

public class ItemBoxFragment extends Fragment {
    public ProgressWheel progressWheel;
    public RelativeLayout itemListLayout;
    /**
     * The adapter gets this same list object, so the response listener's clear and add calls
     * appear after notifyDataSetChanged without the field being reassigned.
     */
    public ArrayList<Item> items = new ArrayList<>();
    public ItemListAdapter adapter = null;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_item, container, false);
        getActivity().setTitle(R.string.txt_my_itembox);
        progressWheel = (ProgressWheel) root.findViewById(R.id.profile_progress_wheel);
        itemListLayout = (RelativeLayout) root.findViewById(R.id.userProfileItemListRelativeLayout);
        // With no network, the code only logs and shows a toast; the request below is still
        // queued.
        if (!Tools.isNetworkAvailable(getActivity())) {
            Tools.logError(Thread.currentThread()
                            .getStackTrace()[1].getClassName(), Thread.currentThread()
                            .getStackTrace()[1].getMethodName(),
                    "Network thisconnected at the calling Tools.isNetworkAvailable().", "");
            String tempStr = "UnknownHostException:";
            Tools.showToast(getActivity(), tempStr);

        }
        String image_url = null;
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            image_url = (String) arguments.get("userImage");
        }
        // Only a non-empty userImage argument is loaded. Its path is appended to the image base
        // URL, center-cropped and given rounded corners.
        if (image_url != null) {
            if (image_url.length() > 0) {
                final ImageView im = (ImageView) root.findViewById(R.id.user_profile_photo);
                Glide.with(getActivity()).load(ApiConstants.imageBaseUrl + image_url).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(115)).placeholder(R.drawable.pre_loading).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()).into(im);
            }

        }

        String userId = MainActivity.userId;
        // The language is part of the path. The user id comes from MainActivity's static field
        // at the time the view is created.
        String url = ApiConstants.itemBoxUrl + AppController.getInstance().language
                + "?user_id=" + userId + "&user_item_code=" + "%".replaceAll("%",
                "%25") + "&api_key=" + "YOUR_API_KEY";
        // Both listeners keep this fragment. The response listener also keeps root so it can find
        // the list view when the reply comes.
        ItemsResponseListener responseListener = new ItemsResponseListener(this, root);
        ItemBoxErrorListener errorListener = new ItemBoxErrorListener(this);
        Request request = new JsonArrayRequest(0, url, null, responseListener, errorListener);
        // The timeout starts at 10000 ms and, with multiplier 1.0, grows by its own size on each
        // of up to 3 retries: 10, 20, 40 and 80 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1.0f));
        AppController.getInstance().addToRequestQueue(request);

        ListView itemListView = (ListView) root.findViewById(R.id.item_listview);

        Context context = this.getContext();
        // The adapter is set up after the request is queued. Volley delivers replies later on the
        // main thread, after onCreateView returns, so the adapter already exists by then.
        adapter = new ItemListAdapter(context);
        adapter.items = items;
        itemListView.setAdapter(adapter);
        itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past items.size() are ignored, so get never throws for them.
                if (position >= items.size()) return;
                Item item = items.get(position);
                // Only the one item code compared here leads anywhere; taps on other rows do
                // nothing.
                if (item.itemCode.equals("a001c_un0330")) {
                    AppController.getInstance().navigate("R.id.nav_profile.update_profile.rename");
                }
            }
        });
        return root;
    }

    /**
     * One row of the item box. The class is non-static, so instances are created through a
     * fragment, as in fragment.new Item(). expireDate stays null unless expire_gmt is non-empty
     * and parses.
     */
    public class Item {
        public int itemId;
        public String itemCode;
        public String itemName;
        public Date expireDate;
        public String drawableImage;
    }
}
