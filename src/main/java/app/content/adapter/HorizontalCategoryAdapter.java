/*
 * Shows categories in a horizontal row layout, each with its id, title and a rounded image loaded
 * through Glide. A tap always plays the button sound and opens a CategoryDetailFragment for that
 * category in the main frame. The clicked Category is read from the tag set during binding, not
 * looked up by position. Recycled rows pass through AppUtils.clearImage before they are reused.
 */
package app.content.adapter;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.ui.CategoryDetailFragment;

import app.auth.model.Category;

import app.services.SoundEffects;

import core.shared.base.common.utils.AppUtils;

import app.game.content.ApiConstants;

import java.util.List;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;

public class HorizontalCategoryAdapter extends RecyclerView.Adapter {
    /**
     * Read by binding and by the item count. Click handling uses the row's tag instead of this
     * list.
     */
    public List<Category> items;
    public Context context;

    public HorizontalCategoryAdapter(Context context, List<Category> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_category_horizental, parent, false);

        // Each holder sets up its own click listener in its constructor, so a listener is created
        // once per holder rather than on every bind.
        return new HorizontalCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {


        ((HorizontalCategoryViewHolder) holder).itemView.setTag(items.get(position));
        
        // The id is shown in idView and passed as "id"; the title is shown as the title and
        // passed as "theMainCategoryTitle".
        Category category = items.get(position);
        
        ((HorizontalCategoryViewHolder) holder).idView.setText(category.id);
        
        // image is appended directly to imageBaseUrl, so it must be a relative path. The request
        // targets this holder's imageView.
        Glide.with(context).load(ApiConstants.imageBaseUrl + category.image).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(100)).placeholder(R.drawable.pre_loading).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()).into(((HorizontalCategoryViewHolder) holder).imageView);
        ((HorizontalCategoryViewHolder) holder).titleView.setText(category.title);
        
    }

    public class HorizontalCategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView idView;
        public TextView titleView;
        public ImageView imageView;

        public HorizontalCategoryViewHolder (View itemView) {
            super(itemView);
            idView = itemView.findViewById(R.id.categoryId);
            titleView = itemView.findViewById(R.id.categoryTitle);
            imageView = itemView.findViewById(R.id.categoryImage);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // add the click audio.
                    AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);

                    // Reading the Category from the tag keeps the tap tied to the data last shown
                    // in this row. The cast relies on onBindViewHolder having set the tag.
                    Category category = (Category) v.getTag();

                    String mainCategoryTitle= category.title;
                    String mainCategory = category.id;

                    // The adapter's context must be a FragmentActivity, or this cast throws
                    // ClassCastException.
                    FragmentActivity activity = (FragmentActivity) context;
                    Fragment newFragment = new CategoryDetailFragment();
                    Bundle args = new Bundle();

                    // pass the id and title
                    args.putString("theMainCategoryTitle", mainCategoryTitle );
                    // The detail fragment receives the title under "theMainCategoryTitle" and the
                    // id under "id".
                    args.putString("id", mainCategory);

                    // Send the bundle to the fragment
                    newFragment.setArguments(args);


                    // Replace whatever is in the fragment_container view with this fragment, 
                    // and add the transaction to the back stack
                    FragmentManager fm = activity.getSupportFragmentManager();
                    // This is a plain transaction with no animations. replace puts the detail
                    // fragment in frmMain, and the back stack entry lets back return to the
                    // previous fragment.
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.frmMain,  newFragment, null );
                    ft.addToBackStack(null);
                    ft.commit();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // items must be non-null, because size() is called on it directly.
        return items.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Runs when a holder is recycled, before it is bound to another category. clearImage
        // receives the whole row view.
        AppUtils.clearImage(((HorizontalCategoryViewHolder) holder).itemView);
    }
}
