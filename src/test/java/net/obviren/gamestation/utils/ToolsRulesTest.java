package net.obviren.gamestation.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.util.Collections;

import app.ui.HomeFragment;
import app.ui.ErrorLogger;
import app.ui.LogCallback;
import app.ui.UpdateProfileFragment;
import app.ui.UpdateProfileResponseListener;
import app.ui.callbacks.LoginErrorHandler;
import app.ui.callbacks.RoleListResponseHandler;
import c.a.d.u;
import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.LoginActivity;
import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.activities.OneSplashActivity;
import net.obviren.gamestation.utils.AppController;
import testsupport.LocalBackend;

/** The rules of the app's Tools as the given screens and listeners use them. */
@RunWith(RobolectricTestRunner.class)
public class ToolsRulesTest {

    @Test
    public void aFailedLoginShowsTheCauseTheAnswerOrATimeout() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginErrorHandler handler = new LoginErrorHandler(login);
        handler.a(new u(new NoConnectionError(new ConnectException("Connection refused"))));
        assertEquals("ConnectException: Connection refused", ShadowToast.getTextOfLatestToast());
        handler.a(new u(new ServerError(new NetworkResponse(503, new byte[0], false, 0, Collections.emptyList()))));
        assertEquals("HTTP 503", ShadowToast.getTextOfLatestToast());
        handler.a(new u(new TimeoutError()));
        assertEquals("TimeoutError", ShadowToast.getTextOfLatestToast());
        assertTrue(login.loginButton.isEnabled());
    }

    @Test
    public void theMarkedErrorListenersLogAndShowInsteadOfThrowing() {
        LocalBackend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        home.progressView = new View(main);
        new ErrorLogger(home).a(new u(new TimeoutError()));
        assertEquals(View.GONE, home.progressView.getVisibility());
        assertEquals("TimeoutError", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("app.ui.ErrorTag").get(0).msg.startsWith("a: TimeoutError"));
        new LogCallback(null).onErrorResponse(new TimeoutError());
        assertTrue(ShadowLog.getLogsForTag("app.ui.LogCallback").get(0).msg.startsWith("onErrorResponse: TimeoutError"));
    }

    @Test
    public void aRoleLevelThatIsNoNumberLocksAtTheTop() throws Exception {
        OneSplashActivity splash = Robolectric.buildActivity(OneSplashActivity.class).create().get();
        new RoleListResponseHandler(splash).a(new JSONArray(
                "[{\"user_role_id\":\"1\",\"user_role_level\":\"3\"},{\"user_role_id\":\"9\",\"user_role_level\":\"vip\"}]"));
        assertEquals(Integer.valueOf(3), AppController.getInstance().cacheMap.get("1"));
        assertEquals(Integer.valueOf(Integer.MAX_VALUE), AppController.getInstance().cacheMap.get("9"));
    }

    @Test
    public void aLoginNameOfFullWidthLettersCountsTwiceAgainstTheLimitOf24() {
        LocalBackend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.loginUser("ＡＢＣＤＥＦＧＨＩＪＫＬＭ", "", "", "");
        assertTrue(LocalBackend.idleUntil(() -> shows(login.loginLayout.getRootView(), login.getString(R.string.txt_mobile_length_error))));
        login.loginUser("ＡＢＣＤＥＦＧＨＩＪＫＬ", "", "", "");
        assertTrue(LocalBackend.idleUntil(() -> shows(login.loginLayout.getRootView(), login.getString(R.string.txt_empty_password))));
    }

    @Test
    public void anUpdatedProfileIsWhatTheSavedLoginFillsIn() {
        LocalBackend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UpdateProfileFragment form = new UpdateProfileFragment() {
            @Override
            public b.o.d.p d() {
                return main;
            }
        };
        form.updateButton = new Button(main);
        new UpdateProfileResponseListener(form, "Ann", "Lee", "ann2", "ann@example.org", "secret123", "").a("Success");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_perform_autologin).performClick();
        assertEquals("ann2", login.mobileInput.getText().toString());
        assertEquals("secret123", login.passwordInput.getText().toString());
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
