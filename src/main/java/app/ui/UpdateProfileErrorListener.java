package app.ui;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.obviren.gamestation.R;

/**
 * Error listener of the profile update: logs and shows the error, then lets the user try again.
 */
public class UpdateProfileErrorListener implements Response.ErrorListener {
    public final UpdateProfileFragment fragment;

    public UpdateProfileErrorListener(UpdateProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        c.a.c.a.a_2.x(error, UpdateProfileErrorListener.class.getName(), "onErrorResponse", c.g.b.d.g0.i_2.Y(error));
        c.g.b.d.g0.i_2.X0(fragment.getActivity(), c.g.b.d.g0.i_2.Y(error));
        fragment.progressWheel.setVisibility(View.GONE);
        fragment.updateButton.setEnabled(true);
        fragment.updateButton.setText(R.string.txt_update_profile);
    }
}
