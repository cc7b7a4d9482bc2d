// Stand-in for the font library's context wrapper (wrap(Context)); no fonts are configured, so it wraps plainly.
package e.a.a.a;

import android.content.Context;
import android.content.ContextWrapper;

public class g_2 extends ContextWrapper {

    public g_2(Context base) {
        super(base);
    }

    public static Context a(Context base) {
        return new g_2(base);
    }
}
