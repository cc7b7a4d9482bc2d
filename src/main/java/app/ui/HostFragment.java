package app.ui;

import android.os.Bundle;

import b.o.d.k0;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.TransactionHelper;

/**
 * The profile section: its sub-screens replace frmMain with a back-stack entry.
 */
public class HostFragment extends b.o.d.m {
    public UpdateProfileFragment updateProfileFragment = new UpdateProfileFragment();

    public void showItemBox() {
        ItemBoxFragment itemBoxFragment = new ItemBoxFragment();
        itemBoxFragment.P0(TransactionHelper.bundleOf("userImage", AppController.getInstance().userAvatar));
        show(itemBoxFragment, null);
    }

    public void showUpdateProfile() {
        Bundle bundle = TransactionHelper.bundleOf("showWhichContent", "UpdateProfile");
        bundle.putString("showTitle", R(R.string.nav_update_my_profile));
        bundle.putBoolean("IsRename", false);
        updateProfileFragment.P0(bundle);
        show(updateProfileFragment, "UPDATE_PROFILE_FRAGMENT_TAG");
    }

    public void show(b.o.d.m fragment, String tag) {
        k0 transaction = TransactionHelper.beginAnimatedTransaction(C, R.anim.enter, R.anim.exit);
        transaction.k(R.id.frmMain, fragment, tag);
        transaction.c(tag);
        transaction.e();
    }
}
