/*
 * Shows the signed-in user's profile. Four buttons navigate by target string. When
 * MainActivity.userId is set, a request for the user's info is queued, and showProfile parses its
 * String reply into a five-line summary and an avatar. Without a user id, a login dialog is shown
 * and no request is made. A reply that does not parse is shown raw in a server-error dialog.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.ApiConstants;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.utils.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The profile page (nav_profile): the user's summary from the server and the entries of the
 * nav_profile.* targets. Logged out, a dialog leads to the login.
 */
public class ProfileFragment extends HostFragment {
    public String userId;
    public TextView summaryText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        getActivity().setTitle(R.string.nav_profile);
        summaryText = view.findViewById(R.id.txvProfileSummary);
        final ImageView photo = view.findViewById(R.id.imgProfilePhoto);
        // The two arrays pair by index, so the photo button navigates to
        // R.id.nav_profile.upload_profile_photo and the rename button to
        // R.id.nav_profile.update_profile.rename. A new button needs a target at the same
        // position.
        int[] buttons = {R.id.btnProfilePhoto, R.id.btnProfileItemBox, R.id.btnProfileUpdate, R.id.btnProfileRename};
        final String[] targets = {"upload_profile_photo", "item_box", "update_profile", "update_profile.rename"};
        for (int i = 0; i < buttons.length; i++) {
            // This is copied into a final local on each pass, so each click listener keeps its own
            // target.
            final String target = "R.id.nav_profile." + targets[i];
            view.findViewById(buttons[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppController.getInstance().navigate(target);
                }
            });
        }
        // This is read once per view creation, and null here is taken to mean logged out.
        userId = MainActivity.userId;
        if (userId == null) {
            AlertDialogFragment dialog = new AlertDialogFragment();
            dialog.title = getString(R.string.txt_access_permission_nologin);
            dialog.message = getString(R.string.txt_profile_login);
            dialog.layoutResId = R.layout.fragment_alertdialog;
            dialog.positiveButtonText = getString(R.string.txt_btn_login);
            dialog.positiveButtonListener = new LoginClickListener(this, dialog);
            dialog.show(getFragmentManager(), "alertdialog");
            // Returning early leaves the summary blank, because showProfile never runs.
            return view;
        }
        Request request = new UserIdRequest(this, 1,
                ApiConstants.userInfoUrl + "?api_key=" + "YOUR_API_KEY",
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        showProfile((String) response, photo);
                    }
                }, new DialogErrorListener(this));
        // This uses the same policy as the other requests: a 10 s timeout and three retries.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1.0f));
        AppController.getInstance().addToRequestQueue(request);
        return view;
    }

    public void showProfile(String response, ImageView photo) {
        try {
            // Only the first object of the reply array is used. An empty array or a reply that is
            // not JSON throws JSONException and ends in the dialog below.
            JSONObject user = new JSONArray(response).getJSONObject(0);
            // The lines are the username, then first and last name joined by a space, the role
            // title, the diamond count with its label, and the coin count with its label appended
            // with no space between.
            summaryText.setText(user.getString("user_username") + "\n"
                    + user.getString("user_firstname") + " " + user.getString("user_lastname") + "\n"
                    + user.getString("user_role_title") + "\n"
                    + user.getString("user_diamond") + " " + getString(R.string.Diamond_s_) + "\n"
                    + user.getString("user_coin") + getString(R.string.txt_shop_billing_cc));
            Glide.with(getActivity()).load(ApiConstants.avatarUrl + user.getString("user_image"))
                    .apply(new RequestOptions().placeholder(R.drawable.pre_loading)).into(photo);
        } catch (JSONException e) {
            AlertDialogFragment dialog = new AlertDialogFragment();
            dialog.title = getString(R.string.err_server_title);
            // The raw reply body becomes the message, so the user reads exactly what the server
            // sent.
            dialog.message = response;
            dialog.layoutResId = R.layout.fragment_alertdialog;
            dialog.negativeText = getString(R.string.txt_ok);
            dialog.negativeListener = new DialogDismissListener(this, dialog);
            dialog.show(getFragmentManager(), "alertdialog");
        }
    }
}
