package app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.billing.ShopFlowTest;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.obviren.gamestation.utils.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsLoggerTest {

    @Test
    public void signingInGivesAnalyticsTheUserId() throws Exception {
        LocalBackend.start();
        ShopFlowTest.signIn(ShopFlowTest.newUser());
        assertNotNull(AppController.getInstance().userId);
        assertEquals(AppController.getInstance().userId, FirebaseAnalytics.getInstance(AppController.getInstance()).a.userId);
    }
}
