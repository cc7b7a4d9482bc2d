package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ApiConstants;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.activities.OneContentLinkActivity;
import net.obviren.gamestation.activities.RewardVideoAdActivity;
import net.obviren.gamestation.utils.AppController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {
    AppController app;

    @Before
    public void setUp() {
        LocalBackend.start();
        app = AppController.getInstance();
        for (int level = 1; level <= 4; level++) {
            app.cacheMap.put(String.valueOf(level), level);
        }
    }

    /** MainActivity as the splash leaves it for this user id and role id (null: logged out). */
    public static MainActivity main(String userId, String roleId) {
        AppController.getInstance().userId = userId;
        AppController.getInstance().deviceId = roleId;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static <T> T screen(MainActivity main, int navId) {
        main.selectDrawerItem(navId);
        shadowOf(Looper.getMainLooper()).idle();
        return (T) main.getFragmentManager().findFragmentById(R.id.frmMain);
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static View row(View list, String title) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) list).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), title)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    String dialogTitle(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialogFragment dialog = (AlertDialogFragment) main.getFragmentManager().findFragmentByTag("alertdialog");
        dialog.Y0(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.title;
    }

    @Test
    public void homeShowsTheCategoriesAndContentRowsAndAnOpenContentOpensItsCard() {
        MainActivity main = main("1", "1");
        HomeFragment home = screen(main, R.id.nav_home);
        assertTrue(LocalBackend.idleUntil(() -> home.items.size() == 3 && home.contentList.size() >= 5 && home.popularList.size() >= 5));
        assertTrue(shows(home.recyclerView, "Puzzle"));
        assertEquals(View.GONE, home.progressView.getVisibility());
        row(home.popularRecycler, "Block Drop").performClick();
        Intent card = shadowOf(main).getNextStartedActivity();
        assertEquals(OneContentLinkActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("1", card.getStringExtra("contentId"));
        assertEquals(ApiConstants.BASE_URL + "play/1", card.getStringExtra("contentUrl"));
    }

    @Test
    public void aLockedContentAsksToLogInOrToUpgrade() {
        MainActivity main = main(null, null);
        HomeFragment home = screen(main, R.id.nav_home);
        assertTrue(LocalBackend.idleUntil(() -> home.contentList.size() >= 5));
        row(home.contentRecycler, "Tile Swap").performClick();
        assertEquals(main.getString(R.string.txt_access_permission_nologin), dialogTitle(main));
        MainActivity.userName = "2";
        row(home.contentRecycler, "Sky Fighter").performClick();
        assertEquals(main.getString(R.string.txt_access_permission), dialogTitle(main));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void rankingListsTheUsersByRank() {
        RankingFragment ranking = screen(main(null, null), R.id.nav_ranking);
        assertTrue(LocalBackend.idleUntil(() -> ranking.adapter.getCount() >= 2));
        RankingFragment.RankingUser first = ranking.adapter.items.get(0);
        assertEquals("1", first.rank);
        assertTrue(shows(ranking.adapter.getView(0, null, (ViewGroup) ranking.getView()), "0001"));
        assertTrue(LocalBackend.idleUntil(() -> first.avatar != null));
    }

    @Test
    public void aCategoryOpensItsContentsPageByPageAndItsRewardedAd() {
        MainActivity main = main("2", "3");
        HomeFragment home = screen(main, R.id.nav_home);
        assertTrue(LocalBackend.idleUntil(() -> home.items.size() == 3));
        row(home.recyclerView, "Puzzle").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CategoryDetailFragment category = (CategoryDetailFragment) main.getFragmentManager().findFragmentById(R.id.frmMain);
        assertTrue(LocalBackend.idleUntil(() -> category.contentItems.size() == 2 && category.rewardView.getVisibility() == View.VISIBLE));
        assertTrue(shows(category.getView(), "Tile Swap"));
        assertTrue(((TextView) category.rewardView).getText().toString().endsWith("0/3"));
        assertTrue(category.rewardView.isEnabled());

        category.loadPage();
        assertTrue(LocalBackend.idleUntil(() -> category.noMoreResults));
        assertTrue(shows(category.coordinatorLayout, main.getString(R.string.txt_no_more_result)));
        assertEquals(2, category.contentItems.size());

        category.rewardView.performClick();
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(RewardVideoAdActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("1", ad.getStringExtra("categoryId"));
        main.onBackPressed();
        assertTrue(!main.isFinishing() && main.getFragmentManager().findFragmentById(R.id.frmMain) == home);
    }

    @Test
    public void aCategoryTargetOpensThatCategoryOfTheList() {
        MainActivity main = main(null, null);
        app.navigate("R.id.nav_category.1.");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(LocalBackend.idleUntil(() -> main.getFragmentManager().findFragmentById(R.id.frmMain) instanceof CategoryDetailFragment));
        CategoryDetailFragment category = (CategoryDetailFragment) main.getFragmentManager().findFragmentById(R.id.frmMain);
        assertEquals("2", category.categoryId);
        assertTrue(LocalBackend.idleUntil(() -> category.contentItems.size() == 2));
        assertEquals(View.GONE, category.rewardView.getVisibility());
    }

    @Test
    public void aWebLinkNoAppCanOpenLeavesTheAppOnItsScreen() {
        MainActivity main = main(null, null);
        shadowOf(app).checkActivities(true);
        app.navigate("https://example.org/");
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertTrue(!main.isFinishing());
    }
}
