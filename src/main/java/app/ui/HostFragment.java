/*
 * Handles navigation within the profile section. showItemBox and showUpdateProfile fill a
 * fragment's arguments and hand it to show, which swaps it into frmMain with enter and exit
 * animations and a back-stack entry, so back returns here.
 */
package app.ui;

import android.app.FragmentTransaction;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.TransactionHelper;

/**
 * The profile section: its sub-screens replace frmMain with a back-stack entry.
 */
public class HostFragment extends Fragment {
    /**
     * A single instance is kept and reused, so each showUpdateProfile call replaces its arguments.
     */
    public UpdateProfileFragment updateProfileFragment = new UpdateProfileFragment();

    public void showItemBox() {
        ItemBoxFragment itemBoxFragment = new ItemBoxFragment();
        // The item box gets the avatar that AppController holds at this moment.
        itemBoxFragment.setArguments(TransactionHelper.bundleOf("userImage", AppController.getInstance().userAvatar));
        show(itemBoxFragment, null);
    }

    public void showUpdateProfile() {
        Bundle bundle = TransactionHelper.bundleOf("showWhichContent", "UpdateProfile");
        bundle.putString("showTitle", getString(R.string.nav_update_my_profile));
        bundle.putBoolean("IsRename", false);
        updateProfileFragment.setArguments(bundle);
        show(updateProfileFragment, "UPDATE_PROFILE_FRAGMENT_TAG");
    }

    public void show(Fragment fragment, String tag) {
        FragmentTransaction transaction = TransactionHelper.beginAnimatedTransaction(getFragmentManager(), R.anim.enter, R.anim.exit);
        transaction.replace(R.id.frmMain, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }
}
