// Stand-in for androidx.exifinterface.media.ExifInterface on the platform ExifInterface.
package b.n.a;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public class a_2 extends ExifInterface {

    public a_2(InputStream in) throws IOException {
        super(in);
    }

    public a_2(String filename) throws IOException {
        super(filename);
    }

    public int k(String tag, int defaultValue) {
        return getAttributeInt(tag, defaultValue);
    }

    public void M(String tag, String value) {
        setAttribute(tag, value);
    }

    public void I() throws IOException {
        saveAttributes();
    }
}
