package app.content.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.o.d.c0;
import b.o.d.k0;
import b.o.d.p;

import app.ui.WebViewFragment;

import app.auth.model.AboutEntry;

import app.services.SoundEffects;

import core.app.common.helper.TransactionHelper;

import core.shared.base.common.utils.AppUtils;

import app.game.content.ApiConstants;

import java.util.List;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;

/**
 * Each row's click is routed by its layout position, not by its item, so the list order must match
 * the branches in handleMenuItem (0–7 and 9). Position 8 and any position above 9 have no branch,
 * so clicking them only plays the sound.
 */
public class AboutAdapter extends RecyclerView.Adapter {
    public List<AboutEntry> items;
    public Context context;

    /**
     * Flipped by the row at position 1 and read only when the position 9 e-mail is built. It
     * starts false and lasts only as long as this adapter instance, so device info is left out
     * until the row is tapped.
     */
    public boolean showDetails = false;

    public AboutAdapter(Context context, List<AboutEntry> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_about, parent, false);

        return new AboutViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {


        ((AboutViewHolder) holder).itemView.setTag(items.get(position));
        
        AboutEntry entry = items.get(position);
        
        ((AboutViewHolder) holder).titleView.setText(entry.title);
        ((AboutViewHolder) holder).subtitleView.setText(entry.subtitle);

        

    }
    
    
    public class AboutViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public ImageView imageView;

        public AboutViewHolder (View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgAbout);
            titleView = itemView.findViewById(R.id.tvAboutTitle);
            subtitleView = itemView.findViewById(R.id.tvAboutSubTitle);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // add the click audio.
                    AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);
                    // handleMenuItem keys on this position, not on the tag. If the holder has no
                    // position (-1), no branch matches and nothing opens.
                    int position = getLayoutPosition();
                    handleMenuItem(position);

                }
            });
        }
    }
    
    /**
     * Handle the menu item that has been selected.
     * @param position position of the clicked item
     */
    public void handleMenuItem(int position) {
        // Navigate to the destination of the clicked item.
        if(position == 0 ){
            // About the app: open the website.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.sub_about_app_website)));
            context.startActivity(browserIntent);
        } else if(position == 1 ){
                // Toggle whether the device details are added to the contact e-mail.
                showDetails = !showDetails;
        } else if(position == 2 ){
            // Start webView with the help url.
            p activity = (p) context;
            // The cast above requires the adapter's context to be the hosting activity; any other
            // Context throws ClassCastException here and in positions 3 to 6.
            b.o.d.m newFragment = new WebViewFragment();
            Bundle args = new Bundle();

            // Positions 2 to 6 all fill the same three Bundle keys, "title", "sub_title" and
            // "url", so a key renamed in one branch must be renamed in all of them.
            String title = context.getString(R.string.about_app_help);
            String subTitle = context.getString(R.string.sub_about_app_help);
            // The URL is plain concatenation in this order: the page constant, then the base URL,
            // then "/?api_key=…". No separator is added between the first two parts.
            String url = ApiConstants.helpUrl + AppUtils.getBaseUrl() + "/?api_key=YOUR_API_KEY";
            // pass the title and url
            args.putString("title", title );
            args.putString("sub_title", subTitle );
            args.putString("url", url );

            // Send the bundle to the fragment
            newFragment.P0(args);

            c0 fm = activity.P();
            // These branches start the transaction through TransactionHelper with the enter and
            // exit animations. The category adapters construct theirs directly, without
            // animations.
            k0 ft = TransactionHelper.beginAnimatedTransaction(fm, R.anim.enter, R.anim.exit);
            ft.k(R.id.frmMain, newFragment, null);
            ft.c(null);
            ft.e();
            

        } else if(position == 3 ){
            // Start webView with the terms url.
            p activity = (p) context;
            b.o.d.m newFragment;
            newFragment = new WebViewFragment();
            Bundle args = new Bundle();


            String title = context.getString(R.string.sub_about_app_terms);
            String url = ApiConstants.termsUrl  + AppUtils.getBaseUrl() + "/?api_key=YOUR_API_KEY";
            // pass the title and url
            args.putString("title", title );
            // The terms page has no separate subtitle string, so its title is passed for both
            // keys.
            args.putString("sub_title", title );
            args.putString("url", url );

            // Send the bundle to the fragment
            newFragment.P0(args);

            c0 fm = activity.P();
            k0 ft = TransactionHelper.beginAnimatedTransaction(fm, R.anim.enter, R.anim.exit);
            ft.k(R.id.frmMain, newFragment, null);
            ft.c(null);
            ft.e();

        } else if(position == 4 ){
            // Start webView with the privacy policy url.
            p activity = (p) context;
            b.o.d.m newFragment = new WebViewFragment();
            Bundle args = new Bundle();

            String title = context.getString(R.string.about_app_privacy_policy);
            String subTitle = context.getString(R.string.sub_about_app_privacy_policy);
            String url = ApiConstants.privacyUrl + AppUtils.getBaseUrl() + "/?api_key=YOUR_API_KEY";
            // pass the title and url
            args.putString("title", title );
            args.putString("sub_title", subTitle );
            args.putString("url", url );

            // Send the bundle to the fragment
            newFragment.P0(args);

            c0 fm = activity.P();
            k0 ft = TransactionHelper.beginAnimatedTransaction(fm, R.anim.enter, R.anim.exit);
            ft.k(R.id.frmMain, newFragment, null);
            ft.c(null);
            ft.e();
            
        } else if(position == 5 ){
            // Start webView with the payment service url.
            p activity = (p) context;
            b.o.d.m newFragment = new WebViewFragment();
            Bundle args = new Bundle();

            String title = context.getString(R.string.about_payment_service);
            String subTitle = context.getString(R.string.sub_about_payment_service);
            String url = ApiConstants.paymentUrl + AppUtils.getBaseUrl() + "/?api_key=YOUR_API_KEY";
            // pass the title and url
            args.putString("title", title );
            args.putString("sub_title", subTitle );
            args.putString("url", url );

            // Send the bundle to the fragment
            newFragment.P0(args);

            c0 fm = activity.P();
            k0 ft = TransactionHelper.beginAnimatedTransaction(fm, R.anim.enter, R.anim.exit);
            ft.k(R.id.frmMain, newFragment, null);
            ft.c(null);
            ft.e();
        } else if(position == 6 ){
            // Start webView with the commercial transactions law url.
            p activity = (p) context;
            b.o.d.m newFragment = new WebViewFragment();
            Bundle args = new Bundle();

            String title = context.getString(R.string.about_specified_commercial_transactions_law);
            String subTitle = context.getString(R.string.sub_about_specified_commercial_transactions_law);
            String url = ApiConstants.commercialLawUrl  + AppUtils.getBaseUrl() + "/?api_key=YOUR_API_KEY";
            // pass the title and url
            args.putString("title", title );
            args.putString("sub_title", subTitle );
            args.putString("url", url );

            // Send the bundle to the fragment
            newFragment.P0(args);

            c0 fm = activity.P();
            k0 ft = TransactionHelper.beginAnimatedTransaction(fm, R.anim.enter, R.anim.exit);
            ft.k(R.id.frmMain, newFragment, null);
            ft.c(null);
            ft.e();

        } else if(position == 7 ){
            // Open the developer page.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.sub_about_app_developer)));
            context.startActivity(browserIntent);
        } else if(position == 9 ){
            // Contact by email.
            String url = "mailto:";
            // Yields "mailto:" immediately followed by the configured address, with no separator.
            url = TransactionHelper.startBuilder(url).append(context.getString(R.string.sub_about_app_email)).toString();
            String userId = AppController.getInstance().userId;
            String ccandbcc = "&cc=&bcc=";
            // Subject
            String subject = "";
            // add the user id
            subject = TransactionHelper.joinParts("[id", userId, "] contact");
            // body
            String body = "";
            // get each info on a separate line
            String lineBreak = "%0D%0A";

            // The line break is already percent-encoded CR LF because it goes into the URI as is.
            // Two of them leave blank lines above the device info. When the flag is off, body
            // stays empty.
            if(showDetails) {
                // Add the device info
                body = TransactionHelper.prefixWith(lineBreak + lineBreak, AppUtils.getBodyText());
            }


            // With details off the URI reads mailto:<address>?subject=<subject>&body=&cc=&bcc=.
            // Subject and body are inserted without further encoding.
            Intent address = new Intent(Intent.ACTION_SENDTO, Uri.parse(url + "?subject=" + subject + "&body=" + body + ccandbcc));
            // ACTION_SENDTO with a mailto URI targets e-mail apps. The chooser is shown on every
            // tap, so no default app is remembered.
            context.startActivity(Intent.createChooser(address, "Chooser Title"));
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

}
