package app.services;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.billing.ShopFlowTest;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import net.obviren.gamestation.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class ConsentManagerTest {

    @Test
    public void anUnknownStatusInTheEeaShowsTheFormAndStoresTheChoice() {
        LocalBackend.start();
        ConsentInformation.status = ConsentStatus.UNKNOWN;
        MainActivity main = ShopFlowTest.signIn("demo");
        shadowOf(getMainLooper()).idle();
        AlertDialog form = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(ConsentManager.isAdPersonalized(main));
    }
}
