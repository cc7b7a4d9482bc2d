package app.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import net.obviren.gamestation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlertDialogFragmentTest {

    @Test
    public void showsItsLayoutWithTheSetFieldsAndClosesOnPause() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.layoutResId = R.layout.fragment_alertdialog;
        fragment.title = "Whoops";
        boolean[] clicked = {false};
        fragment.positiveButtonListener = v -> clicked[0] = true;
        fragment.c1(controller.get().getSupportFragmentManager(), "alertdialog");
        shadowOf(getMainLooper()).idle();

        assertTrue(fragment.getDialog().isShowing());
        assertEquals("Whoops", ((TextView) fragment.dialogView.findViewById(R.id.txvAlertDialogTitle)).getText().toString());
        assertEquals(View.INVISIBLE, fragment.dialogView.findViewById(R.id.btnNegative).getVisibility());
        fragment.dialogView.findViewById(R.id.btnPositive).performClick();
        assertTrue(clicked[0]);

        controller.pause();
        shadowOf(getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("alertdialog"));
    }
}
