package net.obviren.gamestation.activities;

import static app.billing.ShopFlowTest.next;
import static app.ui.ContentScreensTest.main;
import static app.ui.ContentScreensTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.ApiConstants;
import app.ui.ContentFragment;
import app.ui.ContentScreensTest;
import app.ui.FirstPageContentListener;

import java.util.concurrent.atomic.AtomicBoolean;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class ContentDetailTest {
    @Before
    public void setUp() {
        LocalBackend.start();
    }

    /** The content card as the content adapters start it, for a content of the backend's seed. */
    static Intent card(String id, String typeId, String premium) {
        return new Intent().putExtra("contentId", id).putExtra("contentTitle", "Content " + id)
                .putExtra("contentUrl", ApiConstants.BASE_URL + "play/" + id).putExtra("contentTypeId", typeId)
                .putExtra("contentProperty1", premium).putExtra("contentOrientation", "landscape").putExtra("buttonText", "Play");
    }

    static OneContentLinkActivity open(Intent card) {
        return Robolectric.buildActivity(OneContentLinkActivity.class, card).setup().get();
    }

    @Test
    public void aBookmarkAddedOnTheCardIsListedAndCanBeRemoved() throws Exception {
        MainActivity main = main("2", "3");
        OneContentLinkActivity detail = open(card("3", "1", "0"));
        detail.findViewById(R.id.btnAddBookmark).performClick();
        assertEquals(OneContentLinkActivity.class.getName(), next(detail).getComponent().getClassName());
        assertEquals(detail.getString(R.string.tst_add_bookmark), ShadowToast.getTextOfLatestToast());
        ContentFragment list = screen(main, R.id.nav_bookmark);
        assertTrue(LocalBackend.idleUntil(() -> list.contentItems.size() == 1));
        assertEquals("Star Runner", list.contentItems.get(0).contentTitle);

        list.loadPage();
        assertTrue(LocalBackend.idleUntil(() -> list.isLoaded));
        assertTrue(ContentScreensTest.shows(list.snackbarView, detail.getString(R.string.txt_no_more_result)));

        OneContentLinkActivity again = open(card("3", "1", "0"));
        again.findViewById(R.id.btnRemoveBookmark).performClick();
        assertTrue(LocalBackend.idleUntil(() -> again.isFinishing()));
        assertEquals(detail.getString(R.string.tst_remove_bookmark), ShadowToast.getTextOfLatestToast());
        ContentFragment empty = screen(main, R.id.nav_bookmark);
        assertTrue(LocalBackend.idleUntil(() -> empty.emptyStateTitle.getVisibility() == View.VISIBLE));
        assertEquals(0, empty.contentItems.size());
        // a server that answers an empty page instead of an error
        empty.loadPage();
        new FirstPageContentListener(empty).a(new JSONArray("[]"));
        assertEquals(View.GONE, empty.progressBar.getVisibility());
    }

    @Test
    public void playOpensThePlayerOnTheContentsPageAndBrowserTypesOpenTheBrowser() {
        main("1", "1");
        OneContentLinkActivity detail = open(card("1", "1", "0"));
        assertTrue(LocalBackend.idleUntil(() -> detail.openButton.isEnabled()));
        detail.openButton.performClick();
        Intent play = next(detail);
        assertTrue(play.getBooleanExtra("ShowShopAtExit", false));
        ShowWebViewContentActivity player = Robolectric.buildActivity(ShowWebViewContentActivity.class, play).setup().get();
        assertEquals(ApiConstants.BASE_URL + "play/1", shadowOf(player.webView).getLastLoadedUrl());

        OneContentLinkActivity web = open(card("5", "7", "0"));
        assertTrue(LocalBackend.idleUntil(() -> web.openButton.isEnabled()));
        web.openButton.performClick();
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(ApiConstants.BASE_URL + "play/5", browser.getDataString());
    }

    @Test
    public void premiumContentPlaysAfterTheLinkRequestAndStaysShutAboveTheUsersLevel() {
        main("1", "1");
        AtomicBoolean checked = new AtomicBoolean();
        AppController.getInstance().requestQueue.addRequestFinishedListener(r -> checked.compareAndSet(false, r.getUrl().startsWith(ApiConstants.contentCheckUrl)));
        OneContentLinkActivity locked = open(card("4", "1", "1"));
        assertTrue(LocalBackend.idleUntil(checked::get));
        assertFalse(locked.openButton.isEnabled());

        main("2", "3");
        OneContentLinkActivity premium = open(card("4", "1", "1"));
        assertTrue(LocalBackend.idleUntil(() -> premium.openButton.isEnabled()));
        premium.openButton.performClick();
        Intent play = next(premium);
        assertEquals(ShowWebViewContentActivity.class.getName(), play.getComponent().getClassName());
        assertFalse(play.getBooleanExtra("ShowShopAtExit", true));
        assertTrue(premium.openButton.isEnabled());
    }

    @Test
    public void aPostedCommentIsListed() {
        main("1", "1");
        AddCommentActivity write = Robolectric.buildActivity(AddCommentActivity.class,
                new Intent().putExtra("contentId", "3")).setup().get();
        String text = "Nice game " + System.nanoTime();
        write.commentInput.setText(text);
        write.rateBar.setRating(4);
        write.findViewById(R.id.btnSendComment).performClick();
        Intent list = next(write);
        assertTrue(write.isFinishing());
        ShowComment comments = Robolectric.buildActivity(ShowComment.class, list).setup().get();
        assertTrue(LocalBackend.idleUntil(() -> comments.adapter.getCount() > 0));
        assertTrue(comments.adapter.getItem(0).contains("(4/5)"));
        assertTrue(comments.adapter.getItem(0).endsWith(text));
    }

    @Test
    public void aRewardedAdRaisesTheDiamonds() {
        MainActivity main = main("1", "1");
        main.loadUserInfo(main, null);
        assertTrue(LocalBackend.idleUntil(() -> MainActivity.diamonds != null));
        int before = Integer.parseInt(MainActivity.diamonds);
        AppController.getInstance().setCopyright("5");
        AppController.getInstance().setLicenseText("5");
        Robolectric.buildActivity(RewardVideoAdActivity.class, new Intent().putExtra("categoryId", "2")).setup();
        assertTrue(LocalBackend.idleUntil(() -> String.valueOf(before + 5).equals(MainActivity.diamonds)));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("5"));
    }
}
