/*
 * Opens the launcher screen once and prints what it shows: starts the backend, builds a visible
 * SplashActivity, prints its class name and the backend system property, then prints the text of
 * each view on screen.
 */
package start;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.obviren.gamestation.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.LocalBackend;

/** The start (README): the backend stand-in, then the launcher activity; prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        LocalBackend.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        System.out.println("== " + splash.getClass().getSimpleName() + " (backend at " + System.getProperty("gamestation.backend") + ")");
        print(splash.getWindow().getDecorView());
    }

    static void print(View view) {
        // A view that is not shown ends the walk, so a hidden group hides its whole subtree; empty
        // texts are skipped, and buttons are printed in brackets.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println((view instanceof android.widget.Button ? "[" + ((TextView) view).getText() + "]" : ((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
