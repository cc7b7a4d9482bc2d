/*
 * Drives the full-board ad screen through Robolectric against a local video ad server. A click
 * handler is registered in a static map under a key, and the intent carries both that key and the
 * presenter with its click, information and tracking URLs. After the tracking request reaches the
 * server, the test clicks the card, then the information button, then the close button. It checks
 * which URL each click opens, that the handler ran exactly once, and that closing finishes the
 * activity.
 */
package net.nend.android.internal.ui.activities.fullboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ad.video.cache.VideoAdServer;
import net.obviren.gamestation.R;
import sdk.core.ad.AdPresenter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NendAdFullBoardActivityTest {
    @Rule
    public final VideoAdServer server = new VideoAdServer();

    @Test
    public void theCardOpensTheClickUrlAndTellsTheHandlerTheInformationButtonSlidesToItsPage() throws Exception {
        // A one-element array lets the lambda count clicks, because a lambda cannot reassign a
        // captured local.
        int[] clicks = {0};
        // Key 7 must match EXTRA_HANDLER_KEY below, or the activity cannot find this handler and
        // the count stays at 0.
        NendAdFullBoardActivity.ClickHandlers.handlers.put(7, () -> clicks[0]++);
        AdPresenter presenter = new AdPresenter(server.base + "click", server.base + "info", server.base + "track/board");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NendAdFullBoardActivity.class)
                .putExtra(NendAdFullBoardActivity.EXTRA_PRESENTER, presenter)
                .putExtra(NendAdFullBoardActivity.EXTRA_HANDLER_KEY, 7);
        NendAdFullBoardActivity activity = Robolectric.buildActivity(NendAdFullBoardActivity.class, intent).setup().get();
        // Running the queued main-looper work lets the screen finish starting before the test
        // waits for the board's tracking hit.
        shadowOf(Looper.getMainLooper()).idle();
        server.await("track/board");

        activity.findViewById(R.id.nend_full_board_ad_card).performClick();
        assertEquals(presenter.clickUrl, shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(1, clicks[0]);
        activity.findViewById(R.id.nend_full_board_ad_information_button).performClick();
        // The information page is only started after two seconds of looper time have passed, and
        // getNextStartedActivity pops the card's intent off the queue first.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(presenter.informationUrl, shadowOf(activity).getNextStartedActivity().getDataString());
        activity.boardView.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
