/*
 * Binds content items into vertical list rows and marks each row as locked or open for the current
 * user. onBindViewHolder sets the text, loads the thumbnail, formats the publish date and builds
 * the role level label. It then compares ranks from AppController's cacheMap to pick a locked or
 * normal colour scheme and the lock icon's visibility. The bound item is kept as the row's tag. A
 * click listener, set once per holder, repeats the rank comparison to show a login prompt, show an
 * upgrade prompt or start OneContentLinkActivity with the item's fields. Both binding and clicking
 * read MainActivity.userName.
 */
package app.content.adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.BaseRequestOptions;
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

public class ContentListAdapter extends RecyclerView.Adapter<ContentListAdapter.ContentListViewHolder> {
    /**
     * The caller shares this list, and getItemCount and onBindViewHolder index into it directly.
     * Changes to it must be followed by adapter notifications for the rows to match.
     */
    public List<ContentItem> items;
    public Context context;

    /**
     * Both references are kept as given. context serves Glide, string resources and the Intent
     * started on a click.
     */
    public ContentListAdapter(Context context, List<ContentItem> items) {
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
    public ContentListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the corresponding layout file
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.rv_content_list, parent, false);

        return new ContentListViewHolder(view);
    }

    /*
     * Bind data to an existing view holder.
     * This method is called by RecyclerView to bind data to an already existing view holder.
     */
    @Override
    public void onBindViewHolder(ContentListViewHolder holder, int position) {
        // A NullPointerException anywhere in binding is logged rather than thrown, for example a
        // missing child view or a null MainActivity.userName. Binding stops at that point, so the
        // row can keep values from the item it showed before.
        try {
            // Save the data in the view
            holder.itemView.setTag(items.get(position));

            // Get item
            ContentItem item = items.get(position);

            // Update UI elements
            holder.titleView.setText(item.contentTitle);

            // Load image
            RequestBuilder<Drawable> imageRequest = Glide.with(context).load(ApiConstants.imageBaseUrl + item.contentImage);
            // pre_loading shows until the thumbnail arrives.
            BaseRequestOptions imageOptions = (RequestOptions) new RequestOptions().placeholder(R.drawable.pre_loading);
            // Scale the image to fit the view
            BaseRequestOptions fitOptions = imageOptions.transform(DownsampleStrategy.FIT_CENTER, new FitCenter());
            // FIT_CENTER downsampling together with a FitCenter transform scales the whole image
            // to fit inside the view without cropping. The flag marks these options as scaling
            // only.
            fitOptions.isScaleOnlyOrNoTransform = true;
            // ALL keeps both source and scaled data in the disk cache. dontAnimate skips the
            // transition, so a reused row switches its image at once.
            imageRequest.apply(((RequestOptions) ((RequestOptions) fitOptions).diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate()).into(holder.imageView);

            holder.durationView.setText(item.contentDuration);
            holder.viewCountView.setText(item.contentViewed);
            holder.categoryView.setText(item.categoryTitle);

            // ApiConstants.formatDate turns the raw publish date into the text shown.
            String d = ApiConstants.formatDate(item.contentPublishDate);
            holder.dateTimeView.setText(d);

            holder.typeTitleView.setText(item.contentTypeTitle);

            // The label starts with the txt_lv string as a prefix. One digit is zero-padded: "3"
            // with title T gives prefix + "03 T". Two digits such as "12" give prefix + "12 T". A
            // null value or any other length gives prefix + "00" with no title.
            String userRoleLevel = item.userRoleLevel;
            String lv = context.getResources().getString(R.string.txt_lv);
            if(userRoleLevel == null)
                userRoleLevel = lv + "00";
            else if(userRoleLevel.length() == 1)
                 userRoleLevel = lv + "0" + userRoleLevel + " " + item.userRoleTitle;
            else if(userRoleLevel.length() == 2)
                userRoleLevel = lv + userRoleLevel + " " + item.userRoleTitle;
            else
                userRoleLevel = lv + "00";

            holder.userRoleView.setText(userRoleLevel);
            holder.propertyView.setText(item.contentProperty1);

            // Load the lock image as a bitmap
            RequestManager requestManager = Glide.with(context);
            // Loads lock_thumbnail, decoded as a Bitmap, into lockView on every bind; whether it
            // is visible depends on the rank check below.
            new RequestBuilder(requestManager.glide, requestManager, Bitmap.class, requestManager.context)
                    .apply(RequestManager.DECODE_TYPE_BITMAP).load(R.drawable.lock_thumbnail).into(holder.lockView);

            // This is the same lookup as in the click handler, but here a null cacheMap is
            // tolerated. In that case both defaults hold (content rank Integer.MAX_VALUE, user
            // rank 1), so every row draws as locked.
            int contentUserRole = Integer.MAX_VALUE;
            if(AppController.getInstance().cacheMap != null && AppController.getInstance().cacheMap.containsKey(item.contentUserRoleId)) {
                contentUserRole = AppController.getInstance().cacheMap.get(item.contentUserRoleId);
            }

            int userUserRole = 1;
            if(AppController.getInstance().cacheMap != null && AppController.getInstance().cacheMap.containsKey(MainActivity.userName)) {
                userUserRole = AppController.getInstance().cacheMap.get(MainActivity.userName);
            }

            // Merges the two conditions that the click handler tests separately. For example, user
            // rank 2 with content rank 3 draws locked, while rank 3 with content rank 3 draws
            // open.
            if((MainActivity.userName.equals("Not Login") && (1 < contentUserRole))
                    || (userUserRole < contentUserRole)) {
                // Both branches set the same five properties: background, title colour, view count
                // colour, category colour and lock visibility. A holder reused between a locked
                // row and an open row therefore never keeps the other scheme's look.
                int colorGray = Color.rgb(23,23,23);
                int colorLightGray = Color.rgb(72, 72, 72);
                int colorVipPurple = Color.rgb(128, 32, 64);

                holder.layoutView.setBackgroundColor(colorGray);
                holder.titleView.setTextColor(colorLightGray);
                holder.viewCountView.setTextColor(colorLightGray);
                holder.categoryView.setTextColor(colorVipPurple);
                holder.lockView.setVisibility(View.VISIBLE);
            }
            else {
                // An open row gets a dark blue background, white title and view count, and a pink
                // category. The lock is hidden with INVISIBLE, which keeps its space in the
                // layout.
                int colorGray = Color.rgb(15,22,56);
                int colorTextWhite = Color.WHITE;
                int colorTextPink = Color.rgb(248, 65, 127);

                holder.layoutView.setBackgroundColor(colorGray);
                holder.titleView.setTextColor(colorTextWhite);
                holder.viewCountView.setTextColor(colorTextWhite);
                holder.categoryView.setTextColor(colorTextPink);
                holder.lockView.setVisibility(View.INVISIBLE);
            }

        } catch (NullPointerException npe) {
            // Logs with the class and method names read from the current thread's stack trace.
            Tools.logException(Thread.currentThread().getStackTrace()[1].getClassName(),
                    Thread.currentThread().getStackTrace()[1].getMethodName(), npe.getMessage(), npe);
        }
    }

    @Override
    public void onViewRecycled(ContentListViewHolder holder) {
        // RecyclerView calls this before a holder is reused; the row's root view goes to
        // Tools.clearImage.
        Tools.clearImage(holder.itemView);
    }

    /**
     * Each child view is looked up once and the click listener is installed here, rather than on
     * every bind.
     */
    public class ContentListViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;
        public ImageView lockView;
        public TextView categoryView;
        public TextView durationView;
        public TextView dateTimeView;
        public TextView viewCountView;
        public TextView typeTitleView;
        public TextView propertyView;
        public TextView userRoleView;
        public RelativeLayout layoutView;

        public ContentListViewHolder(View itemView) {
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
            userRoleView = (TextView) itemView.findViewById(R.id.tv_user_role_level);
            // The bind step switches this root layout's background colour between the locked and
            // open schemes.
            layoutView = (RelativeLayout) itemView.findViewById(R.id.rellay_content);

            // Handle item clicks
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sound plays on every tap, including taps that end in a dialog.
                    AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);

                    // The bind step stored the item for the current position as this tag.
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

                    // The Intent carries thirteen item fields plus the button label, and the role
                    // id goes under the key contentUserRoleId. It is started only when both rank
                    // checks pass.
                    Intent myIntent = new Intent(context, OneContentLinkActivity.class);
                    new Intent(context, OneContentLinkActivity.class);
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

                    // This lookup needs cacheMap to be non-null. A content role id with no entry
                    // stays at Integer.MAX_VALUE, so users of any lower rank get a dialog.
                    int contentUserRole = Integer.MAX_VALUE;
                    if(AppController.getInstance().cacheMap.containsKey(contentUserRoleTypeId)) {
                        contentUserRole = AppController.getInstance().cacheMap.get(contentUserRoleTypeId);
                    }

                    // A user name with no cacheMap entry counts as rank 1.
                    int userUserRole = 1;
                    if(AppController.getInstance().cacheMap.containsKey(MainActivity.userName)) {
                        userUserRole = AppController.getInstance().cacheMap.get(MainActivity.userName);
                    }

                    // The guest test comes first, so a guest with content rank 2 or higher sees
                    // the login prompt rather than the upgrade prompt.
                    if(MainActivity.userName.equals("Not Login") && (1 < contentUserRole)) {
                        AlertDialogFragment myDialogFragment = new AlertDialogFragment();
                        myDialogFragment.layoutResId = R.layout.fragment_alertdialog;
                        // The clicked view's context must be an AppCompatActivity; any other context throws
                        // ClassCastException here.
                        FragmentManager fm = ((AppCompatActivity)v.getContext()).getSupportFragmentManager();

                        myDialogFragment.title = v.getContext().getResources().getString(R.string.txt_access_permission_nologin);
                        myDialogFragment.message = v.getContext().getResources().getString(R.string.txt_this_content_is_for_login_user);
                        // The dialog is not cancelable, so back and outside taps are ignored until
                        // a button is pressed.
                        myDialogFragment.setCancelable(false);
                        myDialogFragment.neutralButtonText =
                                v.getContext().getResources().getString(R.string.txt_btn_login);
                        myDialogFragment.neutralButtonListener =
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Moves MainActivity's drawer to the login entry, then
                                        // closes the dialog.
                                        MainActivity.getInstance().selectDrawerItem(R.id.nav_login);

                                        myDialogFragment.dismiss();
                                    }
                                };
                        // The positive slot is labelled cancel and only dismisses the dialog.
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
                                        // Moves MainActivity's drawer to the shop entry, then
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
                        // Reached only when neither rank check blocked the user.
                        context.startActivity(myIntent);
                    }
                }
            });
        }
    }
}
