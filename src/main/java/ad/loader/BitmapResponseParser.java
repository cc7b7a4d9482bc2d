/*
 * Decodes a downloaded image: as the handler of a bodyless ApiRequest, it supplies the image URL
 * and turns the reply bytes into a Bitmap.
 */
package ad.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapResponseParser implements ApiClient.ApiResponseHandler<Bitmap> {

    public final String imageUrl;

    public BitmapResponseParser(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String getUrl() {
        return imageUrl;
    }

    /**
     * Null when the bytes are no image.
     */
    @Override
    public Bitmap handleResponse(ApiClient.ApiRequest<Bitmap> request, byte[] body) {
        // BitmapFactory returns null rather than throwing when the bytes cannot be decoded.
        return BitmapFactory.decodeByteArray(body, 0, body.length);
    }
}
