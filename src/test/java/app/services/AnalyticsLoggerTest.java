package app.services;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsLoggerTest {
    private final FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());

    private Pair<String, Bundle> lastEvent() {
        return analytics.a.events.get(analytics.a.events.size() - 1);
    }

    @Test
    public void loginLogsTheMethodAndSetsTheUserId() {
        new AnalyticsLogger(analytics).logLogin("gm");
        assertEquals("login", lastEvent().first);
        assertEquals("gm", lastEvent().second.getString("method"));
        assertEquals("gm", analytics.a.userId);
    }

    @Test
    public void levelUpLogsCharacterAndLevel() {
        new AnalyticsLogger(analytics).logLevelUp("Knight", 12);
        assertEquals("level_up", lastEvent().first);
        assertEquals("Knight", lastEvent().second.getString("character"));
        assertEquals(12L, lastEvent().second.getLong("level"));
    }
}
