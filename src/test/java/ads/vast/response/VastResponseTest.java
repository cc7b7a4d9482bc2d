/*
 * Robolectric tests that fetch a VAST document from the VideoAdServer rule and check what
 * VastResponse parses out of it: the media, click-through and tracking URLs, the skip and progress
 * offsets, and the error code it records. Each test builds its variant by editing the fetched text
 * with plain string or regex replacements. The tests therefore depend on the served document
 * containing those exact substrings.
 */
package ads.vast.response;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import ad.loader.ApiClient;
import ad.video.cache.VideoAdServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VastResponseTest {
    @Rule
    public final VideoAdServer server = new VideoAdServer();

    String fetchVast() throws Exception {
        // ApiClient returns the raw body as bytes, and these are decoded as UTF-8. server.base
        // already ends in "/v/".
        return new String(ApiClient.getInstance().execute("GET", server.base + "vast.xml", null), StandardCharsets.UTF_8);
    }

    @Test
    public void vastYieldsItsMediaFileClickThroughsAndTrackingUrls() throws Exception {
        VastResponse vast = new VastResponse(fetchVast());
        String track = server.base + "track/";

        assertEquals(VastErrorCode.NONE, vast.errorHolder.errorCode);
        assertEquals(server.base + "video.mp4", vast.mediaFileUrl);
        assertEquals(server.base + "click", vast.videoClickThrough);
        assertEquals(server.base + "click", vast.iconClickThrough);
        assertEquals(server.base + "click", vast.companionClickThrough);
        assertEquals(track + "impression?ad=1", vast.impressionUrl);
        assertEquals(track + "skip?ad=1", vast.skipUrl);
        assertEquals(track + "progress?ad=1", vast.progressUrl);
        assertEquals(track + "click?ad=1", vast.videoClickTracking);
        assertEquals(track + "companion?ad=1", vast.trackingUrl);
        // The document's skip offset text "00:00:03" becomes 3, as the replacement in
        // percentSkipOffsetMeansNoOffset shows.
        assertEquals(3, vast.skipOffset);
        assertEquals(2, vast.progressOffset);
        // The parsed errorUrl, with "[X]" appended and passed through replaceMacro with ERRORCODE
        // and "102", must give the error URL ending in code=102.
        assertEquals(server.base + "error?ad=1&code=102",
                VastResponse.replaceMacro(VastResponse.MacroName.ERRORCODE, vast.errorUrl + "[X]", "102"));
    }

    @Test
    public void brokenDocumentsRecordTheirFirstErrorCode() throws Exception {
        String vast = fetchVast();
        // Dropping the first ten characters cuts into the start of the document, so parsing fails.
        assertEquals(VastErrorCode.XML_PARSING_ERROR, new VastResponse(vast.substring(10)).errorHolder.errorCode);
        // String.replace swaps every "3.0", so the version the parser reads becomes "4.0".
        assertEquals(VastErrorCode.VAST_VERSION_OF_RESPONSE_NOT_SUPPORTED,
                new VastResponse(vast.replace("3.0", "4.0")).errorHolder.errorCode);
        // replaceAll takes a regex; because "." does not cross line breaks here, this only removes
        // a MediaFiles block that sits on one line.
        assertEquals(VastErrorCode.FILE_NOT_FOUND,
                new VastResponse(vast.replaceAll("<MediaFiles>.*</MediaFiles>", "")).errorHolder.errorCode);
        // Removing the Icons block must record this wrapper-related code, and the test pins that
        // mapping.
        assertEquals(VastErrorCode.NO_ADS_VAST_RESPONSE_AFTER_ONE_OR_MORE_WRAPPERS,
                new VastResponse(vast.replaceAll("<Icons>.*</Icons>", "")).errorHolder.errorCode);
    }

    @Test
    public void percentSkipOffsetMeansNoOffset() throws Exception {
        // A percentage skip offset is not an error; it leaves skipOffset at -1.
        VastResponse vast = new VastResponse(fetchVast().replace("00:00:03", "25%"));
        assertEquals(-1, vast.skipOffset);
        assertEquals(VastErrorCode.NONE, vast.errorHolder.errorCode);
    }

    @Test
    public void linearCreativeWithoutSequenceIsFound() throws Exception {
        // The linear creative must still be found when it has no sequence attribute.
        VastResponse vast = new VastResponse(fetchVast().replace(" sequence=\"1\"", ""));
        assertEquals(server.base + "video.mp4", vast.mediaFileUrl);
        assertEquals(VastErrorCode.NONE, vast.errorHolder.errorCode);
    }
}
