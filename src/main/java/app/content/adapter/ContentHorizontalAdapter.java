/*
 * Binds content items into the rows of a horizontal RecyclerView and decides what a tap on a row
 * does. onBindViewHolder fills a row from the ContentItem at its position and stores that item as
 * the row's tag. The click listener is created once per holder and reads the tag back, so a reused
 * holder acts on the item it was last bound to. On a click, ranks looked up in AppController's
 * cacheMap choose between a login prompt, an upgrade prompt and starting OneContentLinkActivity
 * with the item's fields as extras. MainActivity.userName is shared state that every click reads.
 */
package app.content.adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import app.ApiConstants;
import app.auth.model.ContentItem;
import app.services.SoundEffects;
import app.ui.AlertDialogFragment;
import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.activities.OneContentLinkActivity;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.Tools;

public class ContentHorizontalAdapter extends RecyclerView.Adapter<ContentHorizontalAdapter.ContentHorizontalViewHolder>{
    /**
     * The caller shares this list, and getItemCount and onBindViewHolder read it directly. After
     * the caller changes it, the adapter must be notified so the shown rows stay in step.
     */
    public List<ContentItem> items;
    public Context context;

    /**
     * Both references are kept as given. context is later used for the Glide loads and to build
     * and start the Intent on a click.
     */
    public ContentHorizontalAdapter(Context context, List<ContentItem> items) {
            this.context = context;
            this.items = items;
    }

    @Override
    public int getItemCount() {
            // An empty list gives zero rows; a null list throws here.
            return items.size();
    }

    /*
     * Create a view holder. This method is called by RecyclerView to create a new
     * view that could used for represent an item
     */
    @Override
    public ContentHorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the corresponding layout file
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.rv_content_horizental, parent, false);

        return new ContentHorizontalViewHolder(v);
    }

    /*
     * Bind data to an existing view holder.
     * This method is called by RecyclerView to bind data to an already existing view holder.
     */
    @Override
    public void onBindViewHolder(ContentHorizontalViewHolder holder, final int position) {

        // Save the data in the view
        holder.itemView.setTag(items.get(position));

        // Get item
        ContentItem item = items.get(position);

        // Update UI elements
        holder.titleView.setText(item.contentTitle);

        // CenterCrop runs before RoundedCorners(18), so the image first fills the view's bounds
        // and the 18-pixel corner radius is cut into that cropped result. pre_loading shows until
        // the load completes, ALL keeps both source and transformed data in the disk cache, and
        // dontAnimate drops the transition so a reused row swaps its image at once.
        Glide.with(context).load(ApiConstants.imageBaseUrl + item.contentImage)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(18)).placeholder(R.drawable.pre_loading)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()).into(holder.imageView);

        holder.durationView.setText(item.contentDuration);
        // A fixed English label is prefixed, so for example contentViewed "42" shows as "Viewed:
        // 42".
        holder.viewCountView.setText("Viewed: "+item.contentViewed);
        holder.categoryView.setText(item.categoryTitle);
        holder.typeTitleView.setText(item.contentTypeTitle);
        holder.userRoleView.setText(item.userRoleTitle);
        holder.propertyView.setText(item.contentProperty1);

    }

    @Override
    public void onViewRecycled(ContentHorizontalViewHolder holder) {
        // RecyclerView calls this when it takes the holder out of use, before binding it again;
        // the row's root view is handed to Tools.clearImage.
        Tools.clearImage(holder.itemView);
    }

    /**
     * Each child view is looked up once, when the holder is created, and the click listener is
     * installed there, so neither step repeats on every bind.
     */
    public class ContentHorizontalViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;
        public ImageView lockView;
        public TextView dateTimeView;
        public TextView categoryView;
        public TextView durationView;
        public TextView viewCountView;
        public TextView typeTitleView;
        public TextView propertyView;
        public TextView userRoleView;

        public ContentHorizontalViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_content_list_title);
            imageView = (ImageView) itemView.findViewById(R.id.iv_content_list_image);
            lockView = (ImageView) itemView.findViewById(R.id.iv_content_list_lock);
            categoryView = (TextView) itemView.findViewById(R.id.tv_content_list_category);
            durationView = (TextView) itemView.findViewById(R.id.tv_content_list_duration);
            dateTimeView = (TextView) itemView.findViewById(R.id.tv_content_list_date_time);
            viewCountView = (TextView) itemView.findViewById(R.id.tv_content_list_total_viewed);
            typeTitleView = (TextView) itemView.findViewById(R.id.tv_content_list_type_title);
            propertyView = (TextView) itemView.findViewById(R.id.tv_content_property1);
            userRoleView = (TextView) itemView.findViewById(R.id.tv_user_role_title);

            // Handle item clicks
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button sound plays on every tap, before the access check, so it also
                    // plays when a dialog appears instead of the content.
                    AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);

                    // onBindViewHolder set this tag to the item at the bound position.
                    ContentItem clickedDataItem = (ContentItem)v.getTag();

                    String contentId = clickedDataItem.contentId;
                    String contentTitle = clickedDataItem.contentTitle;
                    String categoryTitle = clickedDataItem.categoryTitle;
                    String contentImage = clickedDataItem.contentImage;
                    String contentUrl = clickedDataItem.contentUrl;
                    String contentDuration = clickedDataItem.contentDuration;
                    String contentViewed = clickedDataItem.contentViewed;
                    String contentPublishDate = clickedDataItem.contentPublishDate;
                    String contentTypeId = clickedDataItem.contentTypeId;
                    String contentTypeTitle = clickedDataItem.contentTypeTitle;
                    String contentUserRoleTypeId = clickedDataItem.contentUserRoleId;
                    String contentProperty1 = clickedDataItem.contentProperty1;
                    String contentOrientation = clickedDataItem.contentOrientation;

                    // The Intent is filled before the access check but is started only in the last
                    // branch. It carries thirteen item fields plus the button label, and the role
                    // id travels under the key contentUserRoleId.
                    Intent myIntent = new Intent(context, OneContentLinkActivity.class);
                    myIntent.putExtra("buttonText", context.getString(R.string.txt_button_game));
                    myIntent.putExtra("contentId", contentId);
                    myIntent.putExtra("contentTitle", contentTitle);
                    myIntent.putExtra("categoryTitle", categoryTitle);
                    myIntent.putExtra("contentImage", contentImage);
                    myIntent.putExtra("contentUrl", contentUrl);
                    myIntent.putExtra("contentDuration", contentDuration);
                    myIntent.putExtra("contentViewed", contentViewed);
                    myIntent.putExtra("contentPublishDate", contentPublishDate);
                    myIntent.putExtra("contentTypeId", contentTypeId);
                    myIntent.putExtra("contentTypeTitle", contentTypeTitle);
                    myIntent.putExtra("contentUserRoleId", contentUserRoleTypeId);
                    myIntent.putExtra("contentProperty1", contentProperty1);
                    myIntent.putExtra("contentOrientation", contentOrientation);

                    // A content role id that has no cacheMap entry maps to Integer.MAX_VALUE. Any
                    // user rank below that value then gets a dialog, so an unknown role id locks
                    // the item for every rank up to Integer.MAX_VALUE - 1.
                    int contentUserRole = Integer.MAX_VALUE;
                    if(AppController.getInstance().cacheMap.containsKey(contentUserRoleTypeId)) {
                        contentUserRole = AppController.getInstance().cacheMap.get(contentUserRoleTypeId);
                    }

                    // A user name that has no cacheMap entry counts as rank 1.
                    int userUserRole = 1;
                    if(AppController.getInstance().cacheMap.containsKey(MainActivity.userName)) {
                        userUserRole = AppController.getInstance().cacheMap.get(MainActivity.userName);
                    }

                    // The guest test runs first, so a guest sees the login prompt rather than the
                    // upgrade prompt. With userName "Not Login" and content rank 2 this branch is
                    // taken. With content rank 1 the test fails; then, if the guest name has no
                    // cacheMap entry, 1 < 1 also fails and the content opens.
                    if(MainActivity.userName.equals("Not Login") && (1 < contentUserRole)) {
                        AlertDialogFragment myDialogFragment = new AlertDialogFragment();
                        myDialogFragment.layoutResId = R.layout.fragment_alertdialog;
                        // The cast needs the clicked view to live inside an AppCompatActivity.
                        FragmentManager fm = ((AppCompatActivity)v.getContext()).getSupportFragmentManager();

                        myDialogFragment.title = v.getContext().getResources().getString(R.string.txt_access_permission_nologin);
                        myDialogFragment.message = v.getContext().getResources().getString(R.string.txt_this_content_is_for_login_user);
                        // The dialog is not cancelable, so back or a tap outside does not close
                        // it; one of the two buttons has to be chosen.
                        myDialogFragment.setCancelable(false);
                        myDialogFragment.neutralButtonText =
                                v.getContext().getResources().getString(R.string.txt_btn_login);
                        myDialogFragment.neutralButtonListener =
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Switches MainActivity's drawer to the login entry, then
                                        // closes the dialog.
                                        MainActivity.getInstance().selectDrawerItem(R.id.nav_login);

                                        myDialogFragment.dismiss();
                                    }
                                };
                        // The positive slot carries the cancel label and only dismisses the
                        // dialog.
                        myDialogFragment.positiveButtonText =
                                v.getContext().getResources().getString(R.string.txt_cancel);
                        myDialogFragment.positiveButtonListener =
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        myDialogFragment.dismiss();
                                    }
                                };
                        myDialogFragment.show(fm, "alertdialog");
                    }
                    else if(userUserRole < contentUserRole) {
                        AlertDialogFragment myDialogFragment = new AlertDialogFragment();
                        myDialogFragment.layoutResId = R.layout.fragment_alertdialog;

                        FragmentManager fm = ((AppCompatActivity)v.getContext()).getSupportFragmentManager();
                        myDialogFragment.title = v.getContext().getResources().getString(R.string.txt_access_permission);
                        myDialogFragment.message = v.getContext().getResources().getString(R.string.txt_this_content_is_for_vip_user_role);
                        myDialogFragment.setCancelable(false);
                        myDialogFragment.neutralButtonText =
                                v.getContext().getResources().getString(R.string.txt_upgrade_role);
                        myDialogFragment.neutralButtonListener =
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v2) {
                                        // Switches MainActivity's drawer to the shop entry, then
                                        // closes the dialog.
                                        MainActivity.getInstance().selectDrawerItem(R.id.nav_shop);
                                        myDialogFragment.dismiss();
                                    }
                                };
                        myDialogFragment.positiveButtonText =
                                v.getContext().getResources().getString(R.string.txt_cancel);
                        myDialogFragment.positiveButtonListener =
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v3) {
                                        myDialogFragment.dismiss();
                                    }
                                };
                        myDialogFragment.show(fm, "alertdialog");

                    }
                    else {
                        // Reached only when the user's rank is at least the content's rank; for a
                        // guest, that also needs a content rank of 1 or lower.
                        context.startActivity(myIntent);
                    }
                }
            });
        }

        @Override
        public void finalize() {
            imageView = null;
        }
    }
}
