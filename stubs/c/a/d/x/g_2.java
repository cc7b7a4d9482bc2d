// Stand-in for com.android.volley.toolbox.ImageRequest under its obfuscated name; a real ImageRequest decodes the answer.
package c.a.d.x;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

import c.a.d.o;

public class g_2 extends o<Bitmap> {
    private final Parser parser;

    public g_2(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight, ImageView.ScaleType scaleType,
               Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
        parser = new Parser(url, maxWidth, maxHeight, scaleType, decodeConfig);
    }

    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        return parser.parse(response);
    }

    static class Parser extends ImageRequest {
        Parser(String url, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, Bitmap.Config decodeConfig) {
            super(url, null, maxWidth, maxHeight, scaleType, decodeConfig, null);
        }

        Response<Bitmap> parse(NetworkResponse response) {
            return parseNetworkResponse(response);
        }
    }
}
