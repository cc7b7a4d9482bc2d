package app.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import net.obviren.gamestation.activities.OneSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogFragmentTest {

    @Test
    public void theStatusDialogClosesWhenItsScreenPauses() {
        LocalBackend.start();
        LocalBackend.setting("setting_android_maintenance", "1");
        try {
            ActivityController<OneSplashActivity> loading = Robolectric.buildActivity(OneSplashActivity.class).setup();
            assertTrue(LocalBackend.idleUntil(() -> loading.get().getSupportFragmentManager().findFragmentByTag("alertdialog") != null));
            loading.pause();
            shadowOf(getMainLooper()).idle();
            assertNull(loading.get().getSupportFragmentManager().findFragmentByTag("alertdialog"));
        } finally {
            LocalBackend.setting("setting_android_maintenance", "0");
        }
    }
}
