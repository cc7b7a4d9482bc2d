/*
 * Builds a playback action request that adds nothing to ActionRequest.
 */
package ad.video.cache;

import app.ad.request.ActionRequest;

public class VideoPlaybackRequest extends ActionRequest {

    public static class PlaybackRequestBuilder extends ActionRequest.ActionRequestBuilder<PlaybackRequestBuilder> {
        @Override
        public ActionRequest build() {
            return new VideoPlaybackRequest(this);
        }
    }

    /**
     * The constructor is private, so instances can only be created through
     * PlaybackRequestBuilder.build.
     */
    private VideoPlaybackRequest(PlaybackRequestBuilder input) {
        super(input);
    }

}
