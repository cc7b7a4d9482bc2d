/*
 * Checks the video ad loaders under Robolectric against a VideoAdServer rule: a full ad whose page
 * and linked files are cached with links rewritten to local copies, a companion that caches only
 * its image, a banner request that passes over already acquired ids and runs the caching and
 * unwrapping chain, and the failures when no banner is left or a linked file is missing. Every
 * asynchronous load is awaited for at most 10 seconds.
 */
package ad.video.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ad.imagecache.BitmapCache;
import adserver.VideoRoutes;
import ads.sdk.core.config.AdSettings;
import ads.sdk.core.internal.data.response.AdResponse;
import ads.sdk.core.internal.data.response.BannerAdResponse;
import ads.sdk.core.internal.data.response.CompanionAdResponse;
import ads.sdk.core.internal.data.response.VideoAdData;
import ads.sdk.core.internal.error.AdException;
import ads.sdk.core.internal.util.AdLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoAdLoaderTest {
    @Rule
    public final VideoAdServer server = new VideoAdServer();
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loadAdCachesThePageAndItsFilesWithLinksToTheCopies() throws Exception {
        VideoAdLoader loader = new VideoAdLoader(context);
        // The returned future resolves to the parsed VideoAdData once the page and its files are
        // cached.
        VideoAdData ad = loader.loadAd(VideoRoutes.VIDEO, server.base + "ad", "spot=1", "video", loader.adParser).get(10, TimeUnit.SECONDS);

        String page = AdLog.readFile(new File(ad.filePath));
        // No quoted http URL may remain, so every link points at a local copy.
        assertFalse(page, page.contains("\"http"));
        Matcher local = Pattern.compile("file://([^\"]+)\"").matcher(page);
        int files = 0;
        for (; local.find(); files++) {
            String text = AdLog.readFile(new File(local.group(1)));
            assertFalse(text.isEmpty());
            assertFalse(text, text.contains("\"http"));
        }
        assertEquals(3, files);
        // The page's folder holds six entries, two more than the page and its three linked copies.
        assertEquals(6, new File(ad.filePath).getParentFile().list().length);
        assertEquals(server.base + "click", ad.clickUrl);
    }

    @Test
    public void aCompanionCachesOnlyItsResource() throws Exception {
        VideoAdLoader loader = new VideoAdLoader(context);
        CompanionAdResponse ad = loader.loadAd(VideoRoutes.COMPANION, server.base + "ad", null, "companion", loader.companionParser).get(10, TimeUnit.SECONDS);
        File file = new File(ad.filePath);
        // Only the PNG resource is stored, alone in its folder.
        assertTrue(file.getName().endsWith(".png") && file.length() > 0);
        assertEquals(1, file.getParentFile().list().length);
    }

    @Test
    public void bannerSkipsAcquiredIdsCachesItsVideoAndLoadsItsBitmap() throws Exception {
        VideoAdRequest request = new VideoAdRequest(context, VideoRoutes.BANNER, server.base + "ad", new AdSettings(1));
        // Id 1 counts as already acquired, so the banner whose image is banner2.png is chosen
        // instead.
        request.acquiredIds.add(1);
        BannerAdResponse banner = request.<BannerAdResponse>requestAd(VideoRoutes.BANNER, request.requestUrl, null, "banner", request.parser)
                .then(new CachedVideoResponseHandler(request, context))
                .then(new VideoResponseTransformer())
                .<BannerAdResponse>then(new ResultUnwrapper())
                .get(10, TimeUnit.SECONDS);

        assertEquals(server.base + "banner2.png", banner.imageUrl);
        Bitmap bitmap = BitmapCache.getBitmap(banner.imageUrl);
        // The bitmap is in BitmapCache already at 320 pixels wide, the cached file is over 1000
        // bytes, and loadBitmap returns a future that is already done.
        assertEquals(320, bitmap.getWidth());
        assertTrue(new File(banner.filePath).length() > 1000);
        assertTrue(VideoAdRequest.loadBitmap(banner).isDone());
    }

    @Test
    public void noBannerLeftOrAMissingFileFailsTheLoad() throws Exception {
        VideoAdRequest request = new VideoAdRequest(context, VideoRoutes.BANNER, server.base + "ad", new AdSettings(1));
        // With ids 1, 2 and 3 all acquired no banner is left, so the request future fails.
        request.acquiredIds.add(1);
        request.acquiredIds.add(2);
        request.acquiredIds.add(3);
        assertFails(request.requestAd(VideoRoutes.BANNER, request.requestUrl, null, "banner", request.parser));

        File dir = new File(context.getCacheDir(), "page");
        dir.mkdirs();
        AdResponse page = new AdResponse(new JSONObject());
        page.filePath = new File(dir, "page.html").getPath();
        // A page linking one missing image makes the prefetcher throw AdException rather than keep
        // a broken link.
        CreativeCache.saveText("<img src=\"" + server.base + "missing.gif\">", new File(page.filePath));
        try {
            new AssetPrefetcher(new CreativeCache(dir), page, dir, context).call();
            fail();
        } catch (AdException expected) {
        }
    }

    /**
     * The future must fail within 10 seconds with a cause; a timeout throws instead and fails the
     * test.
     */
    static void assertFails(java.util.concurrent.Future<?> task) throws Exception {
        try {
            task.get(10, TimeUnit.SECONDS);
            fail();
        } catch (ExecutionException expected) {
            assertNotNull(expected.getCause());
        }
    }
}
