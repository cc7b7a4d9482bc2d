/*
 * Sizes a TextureView to the video's aspect ratio inside the space the parent offers. Once both
 * video dimensions are set, onMeasure divides each video dimension by the matching view size and
 * shrinks the video by the larger ratio. Until then it measures like a plain TextureView.
 */
package ad.video.overlay;

import android.content.Context;
import android.view.TextureView;

public class AspectRatioTextureView extends TextureView {

    /**
     * Zero in either field means the size is unknown, which sends onMeasure to the default
     * measure.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;

    public AspectRatioTextureView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoWidth > 0 && videoHeight > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            float videoWidthValue = videoWidth;
            float widthRatio = videoWidthValue / width;
            float heightRatio = (float) videoHeight / height;
            int newWidth;
            int newHeight;
            // Scale the video by the larger ratio so it fits inside the view
            if (heightRatio > widthRatio) {
                newWidth = (int) Math.ceil(videoWidthValue / heightRatio);
                newHeight = (int) Math.ceil(videoHeight / heightRatio);
            } else {
                // Example: a 1080x1920 spec with 1920x1080 video gives ratios 1.78 and 0.5625, so
                // the result is ceil(1080.0)=1080 by ceil(607.5)=608.
                newWidth = (int) Math.ceil(videoWidthValue / widthRatio);
                newHeight = (int) Math.ceil(videoHeight / widthRatio);
            }
            setMeasuredDimension(newWidth, newHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
